/*
 * Adds a jar's classes to a running app loader. It builds a DexClassLoader for the jar, with the
 * app loader as its parent. It then reads both loaders' dex element arrays through reflection. The
 * two arrays are joined, app elements first, and written back into the app loader. Any reflective
 * or loading failure is printed and returns false.
 */
package com.privenex.dex;

import dalvik.system.DexClassLoader;
import dalvik.system.PathClassLoader;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;

/**
 * Puts the classes of a secondary dex jar into the app's own class loader, by appending the
 * jar's dex elements to the loader's path list.
 */
public class ClassLoaderInjector {

	/**
	 * getDeclaredField on the given class reaches private fields, which getField would not;
	 * setAccessible lifts the access check.
	 */
	private static Object getField(Object owner, Class<?> cls, String name) throws Exception {
		Field field = cls.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private static void setField(Object owner, Class<?> cls, String name, Object value) throws Exception {
		Field field = cls.getDeclaredField(name);
		field.setAccessible(true);
		field.set(owner, value);
	}

	/**
	 * @return true when the jar's classes were added
	 */
	public static boolean add(File dexPath, File optimizedDir, PathClassLoader loader) {
		try {
			// This loader exists only so the platform loads the jar, using optimizedDir for its
			// output, and builds its dex elements.
			DexClassLoader dexLoader = new DexClassLoader(dexPath.getAbsolutePath(), optimizedDir.getAbsolutePath(), null, loader);
			// pathList is declared in BaseDexClassLoader, so the field is looked up there rather
			// than on the loaders' own classes.
			Class<?> baseLoader = Class.forName("dalvik.system.BaseDexClassLoader");
			Object appPathList = getField(loader, baseLoader, "pathList");
			Object dexPathList = getField(dexLoader, baseLoader, "pathList");
			Class<?> pathListClass = appPathList.getClass();
			Object appElements = getField(appPathList, pathListClass, "dexElements");
			Object dexElements = getField(dexPathList, pathListClass, "dexElements");
			int appLength = Array.getLength(appElements);
			int dexLength = Array.getLength(dexElements);
			// The joined array has the element type of the app's array; for example, 2 app
			// elements and 1 jar element give length 3, with the jar's element at index 2.
			Object joined = Array.newInstance(appElements.getClass().getComponentType(), appLength + dexLength);
			// The app's elements come first, so a class found in both keeps the app's copy, since
			// lookup walks the array in order.
			System.arraycopy(appElements, 0, joined, 0, appLength);
			System.arraycopy(dexElements, 0, joined, appLength, dexLength);
			setField(appPathList, pathListClass, "dexElements", joined);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
