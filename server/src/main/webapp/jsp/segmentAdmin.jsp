<%@ include file="header.jspf" %>
<h1>Segments</h1>
<table border="1">
<tr><th>Segment</th><th>Minimum IP</th><th>Maximum IP</th><th>Configuration files</th><th></th></tr>
<%
    Hashtable segments = cachedConfigBean.getSegments();
    String[] names = sorted(segments);
    for (int i = 0; i < names.length; i++) {
        DogmaPartition segment = (DogmaPartition) segments.get(names[i]);
        String[] files = sorted(segment.propertyfiles);
%>
<tr>
  <td><%= h(names[i]) %></td><td><%= h(segment.minip) %></td><td><%= h(segment.maxip) %></td>
  <td><% for (int j = 0; j < files.length; j++) { %>
    <a href="<%= base %>/jsp/configureSegmentProperties.jsp?partitionName=<%= u(names[i]) %>&amp;f=<%= u(files[j]) %>"><%= h(files[j]) %></a>
  <% } %></td>
  <td><% if (!"default".equals(names[i])) { %>
    <a href="<%= base %>/jsp/createSegment.jsp?p=<%= u(names[i]) %>">edit</a>
    <a href="<%= base %>/dogma/admin/deleteSegment?p=<%= u(names[i]) %>">delete</a>
  <% } %></td>
</tr>
<% } %>
</table>
<p><a href="<%= base %>/jsp/createSegment.jsp">New segment</a></p>
</body>
</html>
