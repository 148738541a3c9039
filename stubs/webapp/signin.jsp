<%--
  STAND-IN for the sign-in service, which is not part of the portal: it takes the id it is given as
  the signed-in user and puts it in the session as userId, then opens the portal page.
  signin.jsp?userId=alice
--%><%
    String userId = request.getParameter("userId");
    if (userId != null && !userId.trim().isEmpty()) {
        session.setAttribute("userId", userId.trim());
    }
    response.sendRedirect(request.getContextPath() + "/jsp/wsites/portal/index.jsp");
%>
