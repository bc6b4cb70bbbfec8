package com.app.appstore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class DownActivityTest {

    @Test
    public void browserDownloadCompletesInListAndClearEmptiesIt() throws Exception {
        ShadowStatFs.registerStats("/", 100000, 100000, 100000); // Aria checks the free space
        byte[] body = new byte[50000];
        // Seed 1 gives the same body on every run, so a failed comparison can be repeated.
        new Random(1).nextBytes(body);
        // The server binds to loopback only, with a backlog of 50; port 0 lets the system choose
        // the port.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        // The serving thread loops until close in the finally block makes accept throw, which ends
        // it.
        new Thread(() -> serve(server, body)).start();
        String url = "http://127.0.0.1:" + server.getLocalPort() + "/app.apk";
        try {
            BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
            shadowOf(browser.mAgentWeb.getWebCreator().getWebView()).getDownloadListener()
                    .onDownloadStart(url, "", "", "application/octet-stream", body.length);
            ShadowLooper.idleMainLooper();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            DownActivity down = Robolectric.buildActivity(DownActivity.class,
                    shadowOf(browser).getNextStartedActivity()).setup().get();
            // Index 2 of down_states is the completed label. Comparing against the resource keeps
            // the check tied to what the row actually shows.
            String complete = down.getResources().getStringArray(R.array.down_states)[2];
            waitFor(() -> complete.equals(rowState(down)));
            // Aria's entity for this url gives the path it wrote, so the saved bytes can be
            // compared.
            File file = new File(Aria.download(down).getFirstDownloadEntity(url).getFilePath());
            assertArrayEquals(body, Files.readAllBytes(file.toPath()));

            down.binding.iconCard.performClick();
            ShadowLooper.idleMainLooper();
            // Position 1 in the sheet's list is the choice that clears the tasks.
            down.binding.switchRv.findViewHolderForAdapterPosition(1).itemView.performClick();
            // Aria may report either null or an empty list once all tasks are removed, so both
            // count.
            waitFor(() -> Aria.download(down).getTotalTaskList() == null || Aria.download(down).getTotalTaskList().isEmpty());
            assertEquals(0, down.binding.rv.getAdapter().getItemCount());
        } finally {
            server.close();
        }
    }

    /**
     * Answers every request with the whole body as a 206 range (Aria asks for ranges). A plain socket, as Aria reads
     * "Content-Length" case-sensitively and the JDK's HttpServer sends "Content-length".
     */
    private static void serve(ServerSocket server, byte[] body) {
        while (true) {
            try (Socket socket = server.accept()) {
                Scanner in = new Scanner(socket.getInputStream());
                // Only the header lines are read, up to the blank line; the request itself is
                // never inspected.
                while (!in.nextLine().isEmpty()) {
                }
                OutputStream out = socket.getOutputStream();
                // For the 50000-byte body this sends "Content-Range: bytes 0-49999/50000", the
                // full body as one range, and closes after it.
                out.write(("HTTP/1.1 206 Partial Content\r\nContent-Type: application/octet-stream\r\nContent-Length: "
                        + body.length + "\r\nContent-Range: bytes 0-" + (body.length - 1) + "/" + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes());
                out.write(body);
            } catch (Exception e) {
                // Any failure, including accept after the socket is closed, ends the thread
                // instead of looping.
                return;
            }
        }
    }

    private static CharSequence rowState(DownActivity down) {
        RecyclerView.ViewHolder row = down.binding.rv.findViewHolderForAdapterPosition(0);
        // The row may not be bound yet, and null keeps waitFor polling.
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.state)).getText();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds, each advancing the looper 20 ms and sleeping 20 ms, about 10 s or
        // more in real time. The final assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
