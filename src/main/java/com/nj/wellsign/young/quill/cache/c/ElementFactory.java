package com.nj.wellsign.young.quill.cache.c;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Makes and reads a page's element set: the ids of the elements placed on the page, kept with the page.
 */
public class ElementFactory {

    public ElementSet newSet() {
        return new ElementSet();
    }

    public ElementSet readSet(DataInputStream in) throws IOException {
        ElementSet set = new ElementSet();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            set.ids.add(UUID.fromString(in.readUTF()));
        }
        return set;
    }

    public static class ElementSet {
        private final List<UUID> ids = new ArrayList<>();

        public ElementSet copy() {
            ElementSet set = new ElementSet();
            set.ids.addAll(ids);
            return set;
        }

        public void write(DataOutputStream out) throws IOException {
            out.writeInt(ids.size());
            for (UUID id : ids) {
                out.writeUTF(id.toString());
            }
        }
    }
}
