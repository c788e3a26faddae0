<%@ include file="header.jspf" %>
<%
    // Editing: p names the segment; after a refused form the servlet's parameters come back.
    String orig = request.getParameter("origSegName");
    if (orig == null) orig = request.getParameter("p");
    DogmaPartition segment = orig == null ? null : (DogmaPartition) cachedConfigBean.getSegments().get(orig);
    String name = request.getParameter("segName");
    String minip = request.getParameter("minIP");
    String maxip = request.getParameter("maxIP");
    if (name == null) name = orig;
    if (minip == null && segment != null) minip = segment.minip;
    if (maxip == null && segment != null) maxip = segment.maxip;
%>
<h1><%= orig == null || orig.length() == 0 ? "New segment" : "Segment " + h(orig) %></h1>
<form method="post" action="<%= base %>/dogma/admin/insertSegment">
<input type="hidden" name="origSegName" value="<%= h(orig) %>">
<table>
<tr><td>Name</td><td><input type="text" name="segName" value="<%= h(name) %>"></td></tr>
<tr><td>Minimum IP</td><td><input type="text" name="minIP" value="<%= h(minip) %>"></td></tr>
<tr><td>Maximum IP</td><td><input type="text" name="maxIP" value="<%= h(maxip) %>"></td></tr>
</table>
<input type="submit" value="Save">
</form>
</body>
</html>
