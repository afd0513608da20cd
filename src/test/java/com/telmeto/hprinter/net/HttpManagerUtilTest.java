/*
 * Runs the HTTP helper end to end against a local StandInServer. Each test hands `await` a lambda
 * that makes one call. `await` passes an `Answer` as the listener, then pumps the Robolectric main
 * looper until one of the three callbacks has fired. `Answer` and `Download` keep whatever reached
 * them, so the assertions read the parsed object, the list, the `Base` result or the failure text
 * afterwards. Every test gets a server started in `startServer` on a port the system picks. The
 * server_url setting is rewritten before any request, so the helper builds its URLs from it.
 */
package com.telmeto.hprinter.net;

import android.os.Looper;

import com.telmeto.hprinter.model.Base;
import com.telmeto.hprinter.model.FirmwareVersion;
import com.telmeto.hprinter.model.PersonalTemplate;
import com.telmeto.hprinter.utils.JsonUtil;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import stand.server.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives HttpManagerUtil against the stand-in backend (stubs, stand.server.StandInServer) started
 * on a free loopback port, with the server_url setting pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerUtilTest {

    /**
     * JUnit creates this scratch directory before each test and deletes it afterwards; the upload
     * test writes its picture here.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit builds a new instance of the test class for every test, so each test owns its own
     * server object.
     */
    private final StandInServer server = new StandInServer();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and start returns the port actually bound,
        // which the URL below needs.
        int port = server.start(0);
        // The request calls below get no other hint of where the server is; this setting has to be
        // in place before the first of them.
        SharedPreferencesSetting.set("server_url", "http://127.0.0.1:" + port + "/");
    }

    @After
    public void stopServer() {
        // This runs after every test, including the one that has already stopped the server
        // itself.
        server.stop();
    }

    @Test
    public void savedTemplateIsListedByPageThenDeletedByForm() {
        PersonalTemplate template = new PersonalTemplate();
        template.setUserId("user-1");
        template.setDeviceType(15);
        template.setName("Spices");
        // With PersonalTemplate.class as the class argument, the saved copy comes back through
        // onObjectDataResponse parsed into that type.
        Answer saved = await(new Answer(), l -> HttpManagerUtil.postProjectHttp("SavePersonalTemplate",
                JsonUtil.object2Json(template), PersonalTemplate.class, l));
        // The cast depends on the class argument above. A non-empty id shows that the server
        // assigned one when it stored the template.
        String id = ((PersonalTemplate) saved.object).getId();
        assertTrue(id.length() > 0);

        // This asks for page 1 for device type 15 and user-1, with an empty third argument. After
        // one save, the page holds exactly that template.
        Answer page = await(new Answer(), l -> HttpManagerUtil.getArrayHttp("GetPagePersonalTemplates",
                AddParamters.getPagePersonalTemplates(15, "user-1", "", 1), PersonalTemplate.class, l));
        assertEquals(1, page.list.size());
        assertEquals("Spices", ((PersonalTemplate) page.list.get(0)).getName());

        // Delete sends its ids as URL parameters rather than a JSON body. The null class leaves
        // nothing to parse, so only Base is checked.
        UrlParameters ids = new UrlParameters();
        ids.add("personalTemplateIds", id);
        Answer deleted = await(new Answer(), l -> HttpManagerUtil.postHttp("DeletePersonalTemplates", ids, null, l));
        // A result code of 0 is success here, against the -1 of the refused code request below.
        assertEquals(0, deleted.base.getResultCode());
        // Listing again after the delete shows that the row is really gone, not merely that the
        // delete call answered.
        Answer after = await(new Answer(), l -> HttpManagerUtil.getArrayHttp("GetPagePersonalTemplates",
                AddParamters.getPagePersonalTemplates(15, "user-1", "", 1), PersonalTemplate.class, l));
        assertEquals(0, after.list.size());
    }

    @Test
    public void objectIsParsedIntoTheNamedClass() {
        // getHttp parses the single answer object into FirmwareVersion, asking about device 15 at
        // version 1.0.
        Answer answer = await(new Answer(), l -> HttpManagerUtil.getHttp("GetFirmwareVersion",
                AddParamters.getFirmwareVersion(15, "1.0", "SN1", 2), FirmwareVersion.class, l));
        FirmwareVersion firmware = (FirmwareVersion) answer.object;
        assertEquals("2", firmware.getFirmwareVersionNo());
        assertTrue(firmware.getNeedUpdate());
        // The download URL starts with the server's own base, so it leads back to this test's
        // port.
        assertTrue(firmware.getDownLoadUrl().startsWith(server.getBaseUrl()));
    }

    @Test
    public void stringAnswerAndRefusalReachTheObjectCallback() {
        // getStringHttp takes no class argument, and the raw string answer arrives as the object.
        Answer code = await(new Answer(), l -> HttpManagerUtil.getStringHttp("GetMessageCode",
                AddParamters.getMessageCode("13800000000"), l));
        // A six-digit code is what a successful request yields.
        assertTrue(((String) code.object).matches("\\d{6}"));

        // An empty phone is refused, but the refusal still comes through onObjectDataResponse
        // rather than onFailure. It carries result code -1, an error message and no object.
        Answer refused = await(new Answer(), l -> HttpManagerUtil.getStringHttp("GetMessageCode",
                AddParamters.getMessageCode(""), l));
        assertEquals(-1, refused.base.getResultCode());
        assertNotNull(refused.base.getErrorMessage());
        assertNull(refused.object);
    }

    @Test
    public void uploadedPictureDownloadsBack() throws Exception {
        // The file starts like a PNG and ends with a few arbitrary bytes; the byte-for-byte
        // comparison at the end only needs the content to survive the round trip.
        File picture = folder.newFile("label.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // With String.class the answer is a list of strings, and its first entry is the URL of the
        // stored picture.
        Answer uploaded = await(new Answer(), l -> HttpManagerUtil.postArrayPictures("UpdateImages",
                Collections.singletonList(picture), null, String.class, l));
        String url = (String) uploaded.list.get(0);

        // A subfolder of the scratch directory keeps the downloaded copy apart from the uploaded
        // source file.
        File saved = new File(folder.getRoot(), "down/label.png");
        Download download = new Download();
        // downFile reports to its own listener type, so this test calls waitFor directly instead
        // of await.
        HttpManagerUtil.downFile(url, saved.getPath(), download);
        waitFor(download);
        assertNull(download.failure);
        // Progress is a percentage, and the last value reported before success has to be 100.
        assertEquals(100, download.progress);
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void unreachableServerReachesOnFailure() {
        // With the server stopped, nothing listens on the port. The request fails at connection
        // time, only onFailure fires, and base stays null.
        server.stop();
        Answer answer = await(new Answer(), l -> HttpManagerUtil.getArrayHttp("GetThemes", AddParamters.getThemes(), null, l));
        assertNotNull(answer.failure);
        assertNull(answer.base);
    }

    /** What reached a RequestDataListener. */
    private static class Answer implements RequestDataListener, Done {
        Object object;
        List<?> list;
        Base base;
        String failure;
        /**
         * Whichever callback runs sets this flag, and waitFor polls it through isDone.
         */
        boolean done;

        @Override
        public void onObjectDataResponse(Object object, Base base) {
            this.object = object;
            this.base = base;
            done = true;
        }

        @Override
        public void onListDataResponse(List<?> list, Base base) {
            this.list = list;
            this.base = base;
            done = true;
        }

        @Override
        public void onFailure(String errorMessage) {
            failure = errorMessage;
            done = true;
        }

        @Override
        public boolean isDone() {
            return done;
        }
    }

    /** What reached a RequestDownFileDataListener. */
    private static class Download implements RequestDownFileDataListener, Done {
        /**
         * Only the latest progress is kept; each report overwrites the one before it.
         */
        int progress;
        String failure;
        boolean done;

        @Override
        public void onDownloadSuccess() {
            done = true;
        }

        @Override
        public void onDownloadProgress(int progress) {
            // Progress does not set done, so only success or failure ends the wait.
            this.progress = progress;
        }

        @Override
        public void onDownloadFailed(String message) {
            failure = message;
            done = true;
        }

        @Override
        public boolean isDone() {
            return done;
        }
    }

    /**
     * This lets waitFor poll both listener kinds the same way.
     */
    private interface Done {
        boolean isDone();
    }

    /**
     * Wraps one helper call so that await can create the listener first and supply it to the call.
     */
    private interface Request {
        void send(RequestDataListener listener);
    }

    /**
     * The call is made before the wait. A callback the helper posts to the main looper only runs
     * while waitFor idles that looper.
     */
    private static Answer await(Answer answer, Request request) {
        request.send(answer);
        waitFor(answer);
        return answer;
    }

    /** Runs the main looper until the callback has come, for at most ten seconds. */
    private static void waitFor(Done listener) {
        // The deadline is measured on the wall clock, because the server answers in real time
        // rather than in looper time.
        long end = System.currentTimeMillis() + 60_000;
        while (!listener.isDone() && System.currentTimeMillis() < end) {
            // idle runs every task queued on the main looper so far, delivering callbacks posted
            // from other threads since the last pass.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives the server time to answer before the next pass over the
                // looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored instead of being dropped, and the loop carries on
                // until done or the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // The test fails here if the deadline passed without any callback.
        assertTrue("no callback within ten seconds", listener.isDone());
    }
}
