<%@ include file="header.jspf" %>
<%
    // Editing: f names the file, whose description can change; after a refused form the
    // servlet's parameters come back.
    String name = request.getParameter("fileName");
    if (name == null) name = request.getParameter("f");
    String update = request.getParameter("update");
    if (update == null && request.getParameter("f") != null) update = "true";
    boolean editing = update != null && update.length() > 0;
    String desc = request.getParameter("desc");
    DogmaPropertyFile file = name == null ? null
        : (DogmaPropertyFile) ((DogmaPartition) cachedConfigBean.getSegments().get("default")).propertyfiles.get(name);
    if (desc == null && file != null) desc = file.desc;
%>
<h1><%= editing ? "Configuration file " + h(name) : "New configuration file" %></h1>
<form method="post" action="<%= base %>/dogma/admin/<%= editing ? "configureConfFile" : "insertConfFile" %>">
<table>
<% if (editing) { %>
<tr><td>File name</td><td><%= h(name) %><input type="hidden" name="fileName" value="<%= h(name) %>">
  <input type="hidden" name="update" value="true"></td></tr>
<% } else { %>
<tr><td>File name</td><td><input type="text" name="fileName" value="<%= h(name) %>"></td></tr>
<% } %>
<tr><td>Description</td><td><input type="text" name="desc" size="60" value="<%= h(desc) %>"></td></tr>
</table>
<input type="submit" value="Save">
</form>
</body>
</html>
