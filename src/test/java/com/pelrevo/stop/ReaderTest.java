/*
 * Checks Reader's download and read: a temp file holding a blank line is fetched by its file URI
 * into the app's files directory and then read back. Because the write may finish after
 * writeToFile returns, the test polls the written file's length, up to 100 times at 50 ms, before
 * reading.
 */
package com.pelrevo.stop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void downloadedTextIsFoundAndReadWithoutBlankLines() throws Exception {
        File source = File.createTempFile("ayat", ".txt");
        source.deleteOnExit();
        byte[] text = "first\n\n*\nsecond\n".getBytes(StandardCharsets.UTF_8);
        Files.write(source.toPath(), text);
        assertFalse(Reader.checkExist(app, "web.txt"));
        assertEquals("", Reader.ReadAyat("web.txt", false, app));

        assertTrue(Reader.writeToFile(source.toURI().toString(), app, "web.txt"));
        File written = new File(app.getFilesDir(), "web.txt");
        for (int wait = 0; wait < 100 && written.length() < text.length; wait++)
            Thread.sleep(50);
        assertTrue(Reader.checkExist(app, "web.txt"));
        // The blank line is dropped, and the result starts with a newline and has no trailing one.
        assertEquals("\nfirst\n*\nsecond", Reader.ReadAyat("web.txt", false, app));
    }
}
