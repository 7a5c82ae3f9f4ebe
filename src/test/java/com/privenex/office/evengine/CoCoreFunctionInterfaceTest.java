/*
 * Drives the CoCoreFunctionInterface singleton with viewer and editor listeners built as dynamic
 * proxies that log each call's name and arguments into calls. Each test compares that log with the
 * sequence it expects. setUp registers the listeners and then initializes the engine on the
 * temporary folder, before any open. open idles the main looper so the load callbacks posted there
 * have run before anything is asserted.
 */
package com.privenex.office.evengine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A document the editors open, save or miss through the core interface reaches their listeners. */
@RunWith(RobolectricTestRunner.class)
public class CoCoreFunctionInterfaceTest {
	/**
	 * A fresh folder for each test, removed afterwards; it serves as both engine paths and holds
	 * the documents.
	 */
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	private final List<String> calls = new ArrayList<>();
	private CoCoreFunctionInterface core;

	@SuppressWarnings("unchecked")
	private <T> T listener(Class<T> type) {
		// Every listener method returns null. Arguments are logged as "[a, b]", and a method with
		// no arguments has null args, so it logs its bare name, e.g. OnTotalLoadComplete.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> {
					calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
					return null;
				});
	}

	@Before
	public void setUp() {
		core = CoCoreFunctionInterface.getInstance(RuntimeEnvironment.getApplication());
		core.setListener(listener(EvListener.ViewerListener.class), listener(EvListener.EditorListener.class),
				null, null, null, null);
		core.initializeEngine(720, 1280, tmp.getRoot().getPath(), tmp.getRoot().getPath(), 320);
	}

	private void open(String path) {
		core.open(path, 720, 1280, 0, 0, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void openAndSaveDocument() throws Exception {
		File doc = tmp.newFile("report.docx");
		// The bytes 'P','K',3,4 are a ZIP local-file header, the container format of .docx.
		Files.write(doc.toPath(), new byte[] { 'P', 'K', 3, 4 });
		open(doc.getPath());
		assertEquals(Arrays.asList("OnLoadComplete[false]", "OnTotalLoadComplete"), calls);

		File copy = new File(tmp.getRoot(), "copy.docx");
		// saveDocument returns the target path; the save callback comes only once the clock
		// advances, as the third logged call after the two load calls, and the copy must match the
		// source byte for byte.
		assertEquals(copy.getPath(), core.saveDocument(RuntimeEnvironment.getApplication(), copy.getPath()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("OnSaveDoc[1]", calls.get(2));
		assertArrayEquals(Files.readAllBytes(doc.toPath()), Files.readAllBytes(copy.toPath()));
	}

	@Test
	public void missingDocumentFailsToLoad() {
		// The file is never created, so the only expected callback is OnLoadFail with -1.
		open(new File(tmp.getRoot(), "gone.xlsx").getPath());
		assertEquals(Arrays.asList("OnLoadFail[-1]"), calls);
	}
}
