/*
 * Writes three vCards to a temp file and checks what parseVcf returns. Only complete cards are
 * kept, ranked from 1 in file order. The name comes from FN, and several TEL lines are joined with
 * commas.
 */
package com.selrenex.common.netlisterner.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ParseVcfUtilTest {

    @Test
    public void parsesCardsAndDropsOneWithoutEnd() throws Exception {
        File vcf = File.createTempFile("contacts", ".vcf");
        vcf.deleteOnExit();
        String text = "BEGIN:VCARD\nVERSION:3.0\nFN:张三\nTEL;TYPE=CELL:13800000001\nTEL:10086\nEND:VCARD\n"
                // malformed: no END:VCARD, so the next BEGIN drops it
                + "BEGIN:VCARD\nFN:Broken\nTEL:13900000000\n"
                + "BEGIN:VCARD\nFN:Li Si\nTEL;HOME:020-1234\nTEL;WORK:13700000002\nEND:VCARD\n";
        Files.write(vcf.toPath(), text.getBytes(StandardCharsets.UTF_8));

        List<ParseVcfUtil.ContactInfo> list = ParseVcfUtil.parseVcf(vcf.getPath());

        assertEquals(2, list.size());
        assertEquals(1, list.get(0).rank);
        assertEquals("张三", list.get(0).name);
        assertEquals("13800000001", list.get(0).tel);
        // Rank 2 rather than 3 shows the dropped card takes no rank.
        assertEquals(2, list.get(1).rank);
        assertEquals("Li Si", list.get(1).name);
        // TEL parameters such as ;HOME and ;WORK are stripped, leaving only the numbers in file
        // order.
        assertEquals("020-1234,13700000002", list.get(1).tel);
    }
}
