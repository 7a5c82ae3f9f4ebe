// Stand-in for the OneDrive SDK (not served by a registry): see README, "Stand-ins (stubs/)".
package com.zalmetro.sdk.extensions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the OneDrive service's storage (the service is not reachable from this build):
 * one drive of folders and files, each with an id; the top folder's id is "root". The requests
 * (OneDriveRequest) read and change it; tests put and read files by path.
 */
public final class DriveStore {

    /** The owner of the drive, whom the sign-in stand-in signs in. */
    public static final String OWNER = "onedrive.user@example.com";

    static final class Node {
        String id;
        String name;
        boolean folder;
        byte[] content;
        Node parent;
        Calendar created = Calendar.getInstance();
        Calendar modified = Calendar.getInstance();
        final List<Node> children = new ArrayList<Node>();
    }

    private static final Map<String, Node> sItems = new HashMap<String, Node>();
    private static int sNextId = 1;

    static {
        clear();
    }

    private DriveStore() {
    }

    /** Empties the drive. */
    public static synchronized void clear() {
        sItems.clear();
        Node root = new Node();
        root.id = "root";
        root.name = "root";
        root.folder = true;
        sItems.put(root.id, root);
    }

    static synchronized Node find(String id) {
        return id == null ? null : sItems.get(id);
    }

    static synchronized Node child(Node folder, String name) {
        for (Node node : folder.children) {
            if (node.name.equalsIgnoreCase(name)) {
                return node;
            }
        }
        return null;
    }

    static synchronized Node add(Node folder, String name, boolean isFolder) {
        Node node = new Node();
        node.id = "item" + (sNextId++);
        node.name = name;
        node.folder = isFolder;
        node.content = isFolder ? null : new byte[0];
        node.parent = folder;
        folder.children.add(node);
        sItems.put(node.id, node);
        return node;
    }

    static synchronized void remove(Node node) {
        for (Node child : new ArrayList<Node>(node.children)) {
            remove(child);
        }
        node.parent.children.remove(node);
        sItems.remove(node.id);
    }

    /** The path of a folder as the service names it, e.g. "/drive/root:/Docs". */
    static synchronized String path(Node folder) {
        String path = "";
        for (Node node = folder; node.parent != null; node = node.parent) {
            path = "/" + node.name + path;
        }
        return "/drive/root:" + path;
    }

    static synchronized Item toItem(Node node, boolean withChildren) {
        Item item = new Item();
        item.id = node.id;
        item.name = node.name;
        item.size = node.folder ? 0L : (long) node.content.length;
        item.folder = node.folder ? new Folder() : null;
        item.createdDateTime = (Calendar) node.created.clone();
        item.lastModifiedDateTime = (Calendar) node.modified.clone();
        if (node.parent != null) {
            item.parentReference = new Item.ItemReference();
            item.parentReference.path = path(node.parent);
        }
        if (withChildren) {
            List<Item> children = new ArrayList<Item>();
            for (Node child : node.children) {
                children.add(toItem(child, false));
            }
            item.children = new Item.ItemCollectionPage(children);
        }
        return item;
    }

    /** Puts a file at a path such as "/Docs/a.txt", making its folders as needed. */
    public static synchronized void putFile(String path, byte[] content) {
        Node folder = sItems.get("root");
        String[] names = path.replaceFirst("^/", "").split("/");
        for (int i = 0; i < names.length - 1; i++) {
            Node next = child(folder, names[i]);
            folder = next != null ? next : add(folder, names[i], true);
        }
        Node file = child(folder, names[names.length - 1]);
        if (file == null) {
            file = add(folder, names[names.length - 1], false);
        }
        file.content = content.clone();
        file.modified = Calendar.getInstance();
    }

    /** The item at a path such as "/Docs/a.txt": a file's bytes, an empty array for a folder, or null. */
    public static synchronized byte[] getFile(String path) {
        Node node = sItems.get("root");
        for (String name : path.replaceFirst("^/", "").split("/")) {
            node = node == null || name.isEmpty() ? node : child(node, name);
        }
        return node == null ? null : node.folder ? new byte[0] : node.content.clone();
    }
}
