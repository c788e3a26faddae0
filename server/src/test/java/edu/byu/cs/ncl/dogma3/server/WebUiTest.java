/*
 * Drives the Tapestry web UI over real HTTP with the nested Browser, which keeps the session
 * cookie and the last page, follows links by listener name and posts forms together with their
 * shown hidden fields. Test data is created directly through the local EJB homes and session beans
 * (users, jobs, platforms, nodes), and each test checks both the rendered page text and the
 * entities. The helpers call TestServer.url through ui first, so the shared server, and with it
 * the homes, exist before any lookup. Each test makes its own user or its own records so that the
 * tests do not see one another's data.
 */
package edu.byu.cs.ncl.dogma3.server;

import static org.junit.Assert.*;

import edu.byu.cs.ncl.dogma3.control.AdminLocal;
import edu.byu.cs.ncl.dogma3.control.AdminUtil;
import edu.byu.cs.ncl.dogma3.control.Login;
import edu.byu.cs.ncl.dogma3.control.Permissions;
import edu.byu.cs.ncl.dogma3.control.UserInterfaceLocal;
import edu.byu.cs.ncl.dogma3.control.UserInterfaceUtil;
import edu.byu.cs.ncl.dogma3.interfaces.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ejb.ObjectNotFoundException;

import org.apache.tapestry.util.DefaultResourceResolver;
import org.apache.tapestry.util.io.DataSqueezer;
import org.junit.Test;

/** The seven Tapestry pages at /app, used the way a browser uses them. */
public class WebUiTest {
    /**
     * The caller passed to the Admin and UserInterface beans for calls made as admin.
     */
    static final Login ADMIN = new Login(0, "admin");

    @Test
    public void loginShowsTheTabsOfTheUsersPermissions() throws Exception {
        // A wrong password keeps the session on the login page and shows the message.
        assertTrue(new Browser().login("admin", "wrong").text().contains("Unknown user or wrong password."));
        Browser admin = new Browser().login("admin", "admin");
        assertTrue(admin.text().startsWith("Jobs id userid description"));
        // Tab names are read from the tab links in page order, so this checks both which tabs are
        // shown and their order.
        assertEquals("[Home, Jobs, Submit, Files, Nodes, Permissions, ChangePassword]", admin.tabs().toString());
        assertEquals("[Home, Jobs, Submit, ChangePassword]", new Browser().login("user", "user").tabs().toString());
    }

    @Test
    public void passwordChanged() throws Exception {
        // A new user, so changing the password cannot affect the logins of the other tests.
        newUser("carol");
        Browser carol = new Browser().login("carol", "carol").tab("ChangePassword");
        // With a wrong old password the page stays on Change password.
        carol.submit("change", "oldpassword", "wrong", "newpassword", "c2", "confirmpassword", "c2");
        assertTrue(carol.text().startsWith("Change password"));
        // With the right old password the change goes through and the browser is sent on to Jobs.
        carol.submit("change", "oldpassword", "carol", "newpassword", "c2", "confirmpassword", "c2");
        assertTrue(carol.text().startsWith("Jobs"));
        // The old password no longer logs in.
        assertTrue(new Browser().login("carol", "carol").text().contains("Unknown user"));
        Browser again = new Browser().login("carol", "c2").tab("ChangePassword");
        // A new session must not see the values typed in an earlier one, which a pooled page
        // object could otherwise carry over.
        assertFalse("the pooled page forgot the passwords", again.page.contains("value=\"c2\""));
    }

    @Test
    public void jobListedAndViewedWithItsChartAcrossMidnight() throws Exception {
        UserLocal dan = newUser("dan");
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        // Only hour and minute are reset, so midnight keeps the current seconds; start is four
        // hours before today's midnight, so the job spans it, e.g. at 10:00 the start is 20:00 the
        // day before.
        long now = System.currentTimeMillis(), start = midnight.getTimeInMillis() - 4 * 3600 * 1000L;
        JobLocal job = job(dan, "ran overnight", start);
        // One history row of 3 nodes for each 10-minute slice from start up to now, each ending 1
        // ms before the next begins; e.g. 14 hours gives 84 rows, so the average is 3.
        for (long t = start; t + 600000 < now; t += 600000)
            JobHistoryUtil.getLocalHome().create(new JobHistoryLightValue(job.getId(), t, t + 599999, 3));

        Browser b = new Browser().login("dan", "dan");
        // The Jobs row shows id, user id, description, output URL, the two time limits and status
        // 0, as created by job.
        assertTrue(b.text().contains(job.getId() + " " + dan.getId() + " ran overnight http://localhost/uploadcatcher 3600 600 0"));
        // dan owns only this job, so the first viewJob link is its link.
        b.click("viewJob", 0);
        String text = b.text();
        assertTrue(text, text.contains("Job " + job.getId() + " Parts"));
        // Both parts are listed in part-number order, each with a delete link.
        assertTrue(text, text.contains("0 " + job.getId() + " -a 0 delete 1 " + job.getId() + " -b 0 delete"));
        assertTrue(text, text.contains(job.getId() + " " + platform("LINUX", "X86") + " echo delete"));
        assertTrue(text, text.contains("0 null null null remove"));
        assertTrue(text, text.contains("Average nodes: 3 Total hours: "));
        // The history table lists the first slice's begin time as a Timestamp string.
        assertTrue(text, text.contains("ran overnight Begin End CPUs ") && text.contains(new Timestamp(start) + " "));

        // The chart is not inlined; it is fetched from its own service URL, which is tested next.
        assertTrue(b.page.contains("<img src=\"/app?service=chart/Jobs\""));
        HttpURLConnection chart = b.open("/app?service=chart/Jobs", null, null);
        assertEquals("image/png", chart.getContentType());
        byte[] png = read(chart.getInputStream());
        assertTrue(png.length > 1000);
        assertEquals("\u0089PNG", new String(png, 0, 4, "ISO-8859-1"));
    }

    @Test
    public void jobStartedStoppedAndTakenApart() throws Exception {
        // A null start time leaves the job unstarted with status 0, so startJob has something to
        // change.
        JobLocal job = job(newUser("eve"), "to take apart", null);
        Integer id = job.getId();
        Browser b = new Browser().login("eve", "eve").click("viewJob", 0);
        b.click("startJob", 0);
        assertEquals(1, job.getStatus().intValue());
        assertNotNull(job.getStarted());
        b.click("stopJob", 0);
        assertEquals(0, job.getStatus().intValue());
        // Removes the second part, the only command and the only attached file; each click returns
        // the same browser showing the new page, so the calls can be chained.
        b.click("deletePart", 1).click("deleteCommand", 0).click("removeFile", 0);
        assertEquals(1, PartUtil.getLocalHome().findByJobID(id).size());
        assertEquals(0, CommandUtil.getLocalHome().findByJobID(id).size());
        assertEquals(0, job.getJobValue().getFils().length);
        b.click("deleteJob", 0);
        assertFalse(b.text().contains("to take apart"));
        // The lookup must throw ObjectNotFoundException for the test to pass.
        try {
            JobUtil.getLocalHome().findByPrimaryKey(id);
            fail("job not deleted");
        } catch (ObjectNotFoundException e) {
        }
    }

    @Test
    public void jobSubmittedFromTheFormsAndFromAnUploadedFile() throws Exception {
        UserLocal fay = newUser("fay");
        // platform creates any platform that is missing, so LINUX/X86 and SOLARIS/SPARC have ids
        // for the commands submitted below.
        Integer linux = platform("LINUX", "X86"), sparc = platform("SOLARIS", "SPARC");
        platform("WINDOWS", "X86");
        Login login = new Login(fay.getId().intValue(), "fay");
        // Started two hours ago, so its view reports 2.0 total hours.
        job(fay, "ran two hours", System.currentTimeMillis() - 2 * 3600 * 1000L);
        Browser b = new Browser().login("fay", "fay").click("viewJob", 0);
        assertTrue(b.text().contains("Total hours: 2.0"));
        b.tab("Submit");
        // The file is registered first so its id can be given as the input of a part.
        b.submit("newFile", "newName", "in.txt", "newUrl", "http://localhost/files/in.txt", "newHash", "h1");
        Integer in = ui().getFileID(login, "http://localhost/files/in.txt");
        b.submit("newParts", "newPartsCount", "2", "newAdditionalArgs", "-x");
        // Two parts with no input and one with in as input; the inputs, sorted, are checked below
        // as [0, 0, in].
        b.submit("newParts", "newPartsCount", "1", "newAdditionalArgs", "-y", "newInput", in.toString());
        b.submit("createCommand", "newOs", "LINUX", "newArch", "X86", "newCommand", "echo ");
        b.submit("newJob", "newDescription", "from forms", "newOutputUrl", "http://localhost/uploadcatcher",
                "newTimeLimit", "3600", "newPartTimeLimit", "600");
        String text = b.text();
        // Jobs shows the created job, with its own figures, not those of the job viewed before
        assertTrue(text, text.contains("from forms") && text.contains("Total hours: 0.0"));
        // Found by description, since the page gives no id for the new job.
        JobLightValue job = job(login, "from forms");
        assertEquals("[0, 0, " + in + "]", inputs(login, job.getId()));
        assertEquals(linux, ui().getJobCommands(login, job.getId())[0].getPlatformid());
        // A file used as a part's input is also attached to the job's files.
        assertEquals(in, JobUtil.getLocalHome().findByPrimaryKey(job.getId()).getJobValue().getFils()[0].getId());

        // The XML declares a.txt as a file but not b.txt, which a part still names as input.
        b.tab("Submit").upload("uploadJob", "file", ("<job user=\"fay\" password=\"fay\" description=\"from a file\""
                + " outputurl=\"http://localhost/uploadcatcher\" timelimit=\"60\" parttimelimit=\"30\">"
                + "<file name=\"a.txt\" url=\"http://localhost/files/a.txt\" hash=\"ha\"/>"
                + "<part args=\"1\" input=\"http://localhost/files/a.txt\"/>"
                + "<part args=\"2\" input=\"http://localhost/files/b.txt\"/>"
                + "<command os=\"SOLARIS\" arch=\"SPARC\" command=\"run\"/></job>").getBytes("UTF-8"));
        // The upload only fills in the Submit form; the job is created by the newJob submit that
        // follows.
        assertTrue(b.page.contains("name=\"newDescription\" value=\"from a file\""));
        b.submit("newJob");
        // b.txt gets a file record during submission, so its id can only be looked up afterwards.
        Integer a = ui().getFileID(login, "http://localhost/files/a.txt"), created = ui().getFileID(login, "http://localhost/files/b.txt");
        job = job(login, "from a file");
        assertEquals("[" + a + ", " + created + "]", inputs(login, job.getId()));
        assertEquals(sparc, ui().getJobCommands(login, job.getId())[0].getPlatformid());
    }

    @Test
    public void fileAddedAndDeleted() throws Exception {
        Browser b = new Browser().login("admin", "admin").tab("Files");
        b.submit("newFile", "newName", "lib.jar", "newUrl", "http://localhost/files/lib.jar", "newHash", "hl");
        // The new file's row is listed with its name, URL, hash and delete link.
        assertTrue(b.text().contains(" lib.jar http://localhost/files/lib.jar hl delete"));
        List ids = new ArrayList();
        for (Object f : FilUtil.getLocalHome().findAll())
            ids.add(((FilLocal) f).getId());
        // The deleteFile links are in file id order, so the index of the new id among all sorted
        // file ids picks its link.
        Collections.sort(ids);
        Integer id = ui().getFileID(ADMIN, "http://localhost/files/lib.jar");
        b.click("deleteFile", ids.indexOf(id));
        assertFalse(b.text().contains("lib.jar"));
        // getFileID answers -1 for a URL with no file.
        assertEquals(-1, ui().getFileID(ADMIN, "http://localhost/files/lib.jar").intValue());
    }

    @Test
    public void nodeListedAndDeleted() throws Exception {
        NodeLocal node = NodeUtil.getLocalHome().create("10.9.9.9/web-test", 2, 1000, 50,
                new Timestamp(System.currentTimeMillis()), PlatformUtil.getLocalHome().findByPrimaryKey(platform("LINUX", "X86")));
        Browser b = new Browser().login("admin", "admin").tab("Nodes");
        assertTrue(b.text().contains(node.getId() + " 10.9.9.9/web-test 2 1000 "));
        // As with files, the deleteNode links follow node id order, so the sorted ids give the
        // link's index.
        List ids = new ArrayList();
        for (Object n : NodeUtil.getLocalHome().findAll())
            ids.add(((NodeLocal) n).getId());
        Collections.sort(ids);
        b.click("deleteNode", ids.indexOf(node.getId()));
        assertFalse(b.text().contains("web-test"));
        assertTrue(NodeUtil.getLocalHome().findByAddress("10.9.9.9/web-test").isEmpty());
    }

    @Test
    public void permissionAddedAndDeletedButNotABaseOne() throws Exception {
        Browser b = new Browser().login("admin", "admin").tab("Permissions");
        // Base permissions get no delete link, so none are shown before one is added.
        assertEquals(0, b.links("deletePermission").size());
        b.submit("newPermission", "newDescription", "Can watch.");
        assertTrue(b.text().contains(" Can watch. delete"));
        b.click("deletePermission", 0);
        assertFalse(b.text().contains("Can watch."));
        // Builds the squeezed service parameter a delete link for a base permission would carry,
        // so the request can be sent though the page shows no such link.
        String base = new DataSqueezer(new DefaultResourceResolver()).squeeze(
                new PermissionLightValue(Permissions.UserControl, "Can edit, create, and delete users."));
        b.get("/app?service=direct/1/Permissions/deletePermission&sp=" + URLEncoder.encode(base, "UTF-8"));
        // Five permissions remain after the direct request, so the base permission was not
        // deleted.
        assertEquals(5, PermissionUtil.getLocalHome().findAll().size());
    }

    static UserInterfaceLocal ui() throws Exception {
        // Starts the server if needed, so the local homes can be found.
        TestServer.url();
        // A new UserInterface session bean on each call.
        return UserInterfaceUtil.getLocalHome().create();
    }

    /** A user name/name with JobControl. */
    static UserLocal newUser(String name) throws Exception {
        ui();
        AdminLocal admin = AdminUtil.getLocalHome().create();
        // User name, password and the third field all take the given name.
        UserLightValue user = admin.createUser(ADMIN, new UserLightValue(null, name, name, name, "none"));
        admin.giveUserPermissions(ADMIN, user.getId(), new Integer[] { Permissions.JobControl });
        return UserUtil.getLocalHome().findByPrimaryKey(user.getId());
    }

    static Integer platform(String os, String arch) throws Exception {
        Integer id = ui().getPlatformID(ADMIN, new PlatformLightValue(null, os, arch));
        // getPlatformID answers a negative id for an unknown platform, which is then created; e.g.
        // a first SOLARIS/SPARC lookup gives a negative id and the created platform's id is
        // returned.
        return id.intValue() >= 0 ? id : AdminUtil.getLocalHome().create().createPlatform(ADMIN, new PlatformLightValue(null, os, arch)).getId();
    }

    /** A job of the user with parts -a and -b, a LINUX/X86 command and the "null" file. */
    static JobLocal job(UserLocal user, String description, Long started) throws Exception {
        // Status 0 with the given start time, which may be null for an unstarted job; the limits
        // 3600 and 600 show in the Jobs row.
        JobLocal job = JobUtil.getLocalHome().create(description, "http://localhost/uploadcatcher", 3600, 600, 0, started, null, user);
        Integer nul = ui().getFileID(ADMIN, "null");
        // Parts numbered 0 and 1, so the View page lists -a before -b.
        PartUtil.getLocalHome().create(new PartLightValue(0, job.getId(), null, null, null, null, "-a", nul, null));
        PartUtil.getLocalHome().create(new PartLightValue(1, job.getId(), null, null, null, null, "-b", nul, null));
        CommandUtil.getLocalHome().create(new CommandLightValue(job.getId(), platform("LINUX", "X86"), "echo "));
        Vector fils = new Vector();
        fils.add(FilUtil.getLocalHome().findByPrimaryKey(nul));
        // Attaching the file is what lets the View page list it and lets removeFile remove it.
        job.setFils(fils);
        return job;
    }

    static JobLightValue job(Login owner, String description) throws Exception {
        // The first job with that description is returned; if none matches, the AssertionError
        // fails the test.
        for (JobLightValue job : ui().getJobs(owner))
            if (job.getDescription().equals(description))
                return job;
        throw new AssertionError("no job " + description);
    }

    static String inputs(Login owner, Integer job) throws Exception {
        List inputs = new ArrayList();
        for (PartLightValue p : ui().getJobParts(owner, job))
            inputs.add(p.getInputid());
        // Sorted so the comparison does not depend on the order the parts come back in.
        Collections.sort(inputs);
        return inputs.toString();
    }

    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads until read returns 0 or -1, then closes the stream.
        for (int n; (n = in.read(buffer)) > 0;)
            out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    /** One browser session: its cookie and the page it shows, whose links and forms it follows. */
    static class Browser {
        final String base;
        /**
         * cookie keeps only the name=value part of the last Set-Cookie seen; page is the body of
         * the last response shown.
         */
        String cookie, page;

        Browser() throws Exception {
            base = TestServer.url();
            get("/app");
        }

        Browser login(String user, String password) throws Exception {
            // Fetches /app again so the login form is the page being filled in.
            return get("/app").submit("login", "username", user, "password", password);
        }

        Browser get(String path) throws Exception {
            return show(open(path, null, null));
        }

        HttpURLConnection open(String path, String type, byte[] body) throws Exception {
            // Hrefs copied from the page keep their &amp; entities, which are turned back into &
            // before the request.
            HttpURLConnection c = (HttpURLConnection) new URL(base + path.replace("&amp;", "&")).openConnection();
            if (cookie != null)
                c.setRequestProperty("Cookie", cookie);
            if (body != null) {
                // The body is written before any header is read, since reading a header sends the
                // request.
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", type);
                OutputStream out = c.getOutputStream();
                out.write(body);
                out.close();
            }
            // Reading the header sends the request; when the header is set more than once, only
            // the last value is given.
            String set = c.getHeaderField("Set-Cookie");
            if (set != null)
                cookie = set.split(";")[0];
            return c;
        }

        Browser show(HttpURLConnection c) throws Exception {
            // Anything but 200 fails the test, and so does a page showing the framework's
            // exception message, which is used as the failure message.
            assertEquals(200, c.getResponseCode());
            page = new String(read(c.getInputStream()), "UTF-8");
            assertFalse(page, page.contains("An exception has occurred."));
            return this;
        }

        /** The page's text from its first heading on, tags dropped and spaces joined. */
        String text() {
            // The page needs an <h2>, or substring fails; e.g. "<h2>Jobs</h2><td>1</td>" gives
            // "Jobs 1".
            return page.substring(page.indexOf("<h2>")).replaceAll("<[^>]*>", " ").replace("&nbsp;", " ").replaceAll("\\s+", " ").trim();
        }

        List tabs() {
            List tabs = new ArrayList();
            // Each tab link carries sp=S followed by the tab's name, which is what is captured.
            for (Matcher m = Pattern.compile("border.tab&amp;sp=S(\\w+)\"").matcher(page); m.find();)
                tabs.add(m.group(1));
            return tabs;
        }

        Browser tab(String name) throws Exception {
            // The page name is taken from any border.tab link on the current page, so a tab can be
            // opened from whichever page shows the tabs.
            return get("/app?service=direct/1/" + page.replaceAll("(?s).*service=direct/1/(\\w+)/border.tab.*", "$1") + "/border.tab&sp=S" + name);
        }

        List links(String listener) {
            List links = new ArrayList();
            // Matches hrefs whose path ends in /listener followed by encoded parameters, in page
            // order; they stay encoded until open decodes them.
            for (Matcher m = Pattern.compile("href=\"([^\"]*/" + listener + "&amp;[^\"]*)\"").matcher(page); m.find();)
                links.add(m.group(1));
            return links;
        }

        Browser click(String listener, int n) throws Exception {
            // n counts only the links to that listener, in page order.
            return get((String) links(listener).get(n));
        }

        /** The fields of the form whose listener is named, as shown, with the given ones changed. */
        Map form(String listener, String... fields) {
            // Scans the forms in order and stops at the first whose markup contains
            // "/listener"/>"; if none matches, form.group() throws.
            Matcher form = Pattern.compile("(?s)<form.*?</form>").matcher(page);
            while (form.find() && !form.group().contains("/" + listener + "\"/>"))
                ;
            Map data = new LinkedHashMap();
            // Only hidden, text and password inputs are read, with name before value; a missing
            // value becomes "" and entities are decoded, and the LinkedHashMap keeps page order.
            for (Matcher m = Pattern.compile("<input type=\"(?:hidden|text|password)\" name=\"(\\w+)\"(?: value=\"([^\"]*)\")?").matcher(form.group()); m.find();)
                data.put(m.group(1), m.group(2) == null ? "" : m.group(2).replace("&amp;", "&").replace("&quot;", "\""));
            // fields come as name, value pairs that replace shown values or add new ones.
            for (int i = 0; i < fields.length; i += 2)
                data.put(fields[i], fields[i + 1]);
            return data;
        }

        Browser submit(String listener, String... fields) throws Exception {
            StringBuilder body = new StringBuilder();
            for (Object e : form(listener, fields).entrySet())
                body.append('&').append(((Map.Entry) e).getKey()).append('=').append(URLEncoder.encode((String) ((Map.Entry) e).getValue(), "UTF-8"));
            return show(open("/app", "application/x-www-form-urlencoded", body.substring(1).getBytes("UTF-8")));
        }

        Browser upload(String listener, String field, byte[] content) throws Exception {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Uses the fixed boundary "b": one part for each shown field, written as is, then the
            // file part, then the closing --b--.
            for (Object e : form(listener).entrySet())
                body.write(("--b\r\nContent-Disposition: form-data; name=\"" + ((Map.Entry) e).getKey() + "\"\r\n\r\n" + ((Map.Entry) e).getValue() + "\r\n").getBytes("UTF-8"));
            // The file goes in as job.xml under the given field name, with type text/xml.
            body.write(("--b\r\nContent-Disposition: form-data; name=\"" + field + "\"; filename=\"job.xml\"\r\nContent-Type: text/xml\r\n\r\n").getBytes("UTF-8"));
            body.write(content);
            body.write("\r\n--b--\r\n".getBytes("UTF-8"));
            return show(open("/app", "multipart/form-data; boundary=b", body.toByteArray()));
        }
    }
}
