<%@ include file="header.jspf" %>
<h1>Configuration files</h1>
<table border="1">
<tr><th>File</th><th>Description</th><th>MD5 (default segment)</th><th></th></tr>
<%
    Hashtable files = ((DogmaPartition) cachedConfigBean.getSegments().get("default")).propertyfiles;
    String[] names = sorted(files);
    for (int i = 0; i < names.length; i++) {
        DogmaPropertyFile file = (DogmaPropertyFile) files.get(names[i]);
%>
<tr>
  <td><a href="<%= base %>/dogma/config/<%= u(names[i]) %>"><%= h(names[i]) %></a></td>
  <td><%= h(file.desc) %></td><td><%= h(file.md5) %></td>
  <td>
    <a href="<%= base %>/jsp/configureSegmentProperties.jsp?partitionName=default&amp;f=<%= u(names[i]) %>">properties</a>
    <a href="<%= base %>/jsp/createConfFile.jsp?f=<%= u(names[i]) %>">edit</a>
    <a href="<%= base %>/dogma/admin/deleteConfFile?f=<%= u(names[i]) %>">delete</a>
  </td>
</tr>
<% } %>
</table>
<p><a href="<%= base %>/jsp/createConfFile.jsp">New configuration file</a></p>
</body>
</html>
