package com.privenex.office.evengine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A document opened, saved or missed through the engine interface reaches the editor's listeners. */
@RunWith(RobolectricTestRunner.class)
public class EvInterfaceTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	private final List<String> calls = new ArrayList<>();
	private EvInterface engine;

	@SuppressWarnings("unchecked")
	private <T> T listener(Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> {
					calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
					return null;
				});
	}

	@Before
	public void setUp() {
		engine = EvInterface.getInterface();
		engine.ISetListener(listener(EvListener.ViewerListener.class), listener(EvListener.EditorListener.class),
				null, null, null, (EvListener.PreviewListener) null);
		engine.IInitialize(720, 1280, 320);
	}

	private void open(String path) {
		engine.IOpen(path, 720, 1280, 0, 0, 0, tmp.getRoot().getPath(), tmp.getRoot().getPath(), 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void openAndSaveDocument() throws Exception {
		assertTrue(engine.isInit());
		File doc = tmp.newFile("report.docx");
		Files.write(doc.toPath(), new byte[] { 'P', 'K', 3, 4 });
		open(doc.getPath());
		assertEquals(Arrays.asList("OnLoadComplete[false]"), calls);

		File copy = new File(tmp.getRoot(), "copy.docx");
		engine.ISaveDocument(copy.getPath(), 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("OnSaveDoc[1]", calls.get(1));
		assertArrayEquals(Files.readAllBytes(doc.toPath()), Files.readAllBytes(copy.toPath()));
	}

	@Test
	public void missingDocumentFailsToLoad() {
		open(new File(tmp.getRoot(), "gone.xlsx").getPath());
		assertEquals(Arrays.asList("OnLoadFail[-1]"), calls);
	}
}
