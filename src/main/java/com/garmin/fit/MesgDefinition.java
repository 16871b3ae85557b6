package com.garmin.fit;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The definition record that announces a message before its data records: the local and global
 * message numbers, the byte order of the data (architecture 0 little-endian, 1 big-endian) and,
 * per field, its number, size and base type (L2_2), followed by the developer fields (h1_2).
 */
public class MesgDefinition {

    public int num;
    public int localNum;
    public int arch;
    public List<L2_2> fields = new ArrayList<>();
    public List<h1_2> devFields = new ArrayList<>();

    /** The definition of mesg as Mesg.write writes it: big-endian, one entry per field held. */
    public MesgDefinition(Mesg mesg) {
        num = mesg.num;
        localNum = mesg.getLocalNum();
        arch = 1;
        for (Field field : mesg.fields) {
            L2_2 definition = new L2_2();
            definition.b = field.num;
            definition.c = field.getSize();
            definition.d = field.type;
            fields.add(definition);
        }
    }

    public void write(OutputStream out) {
        try {
            int header = 0x40 | (localNum & 0x0F);
            if (!devFields.isEmpty()) {
                header |= 0x20;
            }
            out.write(header);
            out.write(0);
            out.write(arch);
            if (arch == 1) {
                out.write((num >> 8) & 0xFF);
                out.write(num & 0xFF);
            } else {
                out.write(num & 0xFF);
                out.write((num >> 8) & 0xFF);
            }
            out.write(fields.size());
            for (L2_2 field : fields) {
                out.write(field.b);
                out.write(field.b());
                out.write(field.d);
            }
            if (!devFields.isEmpty()) {
                out.write(devFields.size());
                for (h1_2 field : devFields) {
                    out.write(field.f);
                    out.write(field.b());
                    out.write(field.c());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
