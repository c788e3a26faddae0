<%@ include file="header.jspf" %>
<%
    String segmentName = request.getParameter("partitionName");
    String fileName = request.getParameter("f");
    if (fileName != null && !fileName.endsWith(".properties")) fileName = fileName + ".properties";
    DogmaPartition segment = segmentName == null ? null : (DogmaPartition) cachedConfigBean.getSegments().get(segmentName);
    DogmaPropertyFile file = segment == null || fileName == null ? null : (DogmaPropertyFile) segment.propertyfiles.get(fileName);
    if (file == null) {
%><p>No file <%= h(fileName) %> in segment <%= h(segmentName) %>.</p></body></html><%
        return;
    }
    String action = base + "/dogma/admin/configureSegmentProperty";
    String here = "f=" + u(fileName) + "&amp;partitionName=" + u(segmentName);
    String[] names = sorted(file.nameValuePairs);
%>
<h1><%= h(fileName) %> in segment <%= h(segmentName) %></h1>
<form method="post" action="<%= action %>">
<input type="hidden" name="f" value="<%= h(fileName) %>">
<input type="hidden" name="partitionName" value="<%= h(segmentName) %>">
<table border="1">
<tr><th>Property</th><th>Value</th><th></th></tr>
<% for (int i = 0; i < names.length; i++) { %>
<tr>
  <td><input type="text" name="<%= h(names[i]) %>prop" value="<%= h(names[i]) %>"></td>
  <td><input type="text" name="<%= h(names[i]) %>value" size="60" value="<%= h(file.nameValuePairs.get(names[i])) %>"></td>
  <td>
  <% if (!"default".equals(segmentName)) { %>
    <a href="<%= action %>?action=revert&amp;property=<%= u(names[i]) %>&amp;<%= here %>">revert to default</a>
    <a href="<%= action %>?action=delete&amp;property=<%= u(names[i]) %>&amp;<%= here %>">delete from all segments</a>
  <% } %>
  </td>
</tr>
<% } %>
</table>
<input type="submit" value="Save">
</form>
<h2>New property</h2>
<form method="post" action="<%= action %>">
<input type="hidden" name="action" value="create">
<input type="hidden" name="f" value="<%= h(fileName) %>">
<input type="hidden" name="partitionName" value="<%= h(segmentName) %>">
Name <input type="text" name="propName"> Value <input type="text" name="propValue" size="60">
<input type="submit" value="Create">
</form>
<pre><%= h(file.filecontents) %></pre>
</body>
</html>
