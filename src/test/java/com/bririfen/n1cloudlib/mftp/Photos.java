package com.bririfen.n1cloudlib.mftp;

import androidx.exifinterface.media.ExifInterface;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Small real JPEGs for the tests: with an EXIF date, or a live photo (XMP MicroVideo + the video at its end). */
final class Photos {
    private Photos() {
    }

    /** A 16x16 JPEG (a few hundred bytes) whose EXIF DateTime is the given "yyyy:MM:dd HH:mm:ss". */
    static byte[] jpeg(File file, String dateTime) throws Exception {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        image.setRGB(3, 5, 0xff8800);
        ImageIO.write(image, "jpg", file);
        if (dateTime != null) {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            exif.setAttribute(ExifInterface.TAG_DATETIME, dateTime);
            exif.saveAttributes();
        }
        return Files.readAllBytes(file.toPath());
    }

    /** A motion photo: an XMP APP1 segment saying MicroVideo="1" with the video's length, the video after the JPEG. */
    static byte[] livePhoto(File file, byte[] video) throws Exception {
        byte[] jpeg = jpeg(file, null);
        String xmp = "http://ns.adobe.com/xap/1.0/\0<x:xmpmeta xmlns:x=\"adobe:ns:meta/\"><rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">"
                + "<rdf:Description xmlns:GCamera=\"http://ns.google.com/photos/1.0/camera/\" GCamera:MicroVideo=\"1\" GCamera:MicroVideoVersion=\"1\""
                + " GCamera:MicroVideoOffset=\"" + video.length + "\"/></rdf:RDF></x:xmpmeta>";
        byte[] app1 = xmp.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(jpeg, 0, 2);
        out.write(new byte[]{(byte) 0xff, (byte) 0xe1, (byte) ((app1.length + 2) >> 8), (byte) (app1.length + 2)});
        out.write(app1);
        out.write(jpeg, 2, jpeg.length - 2);
        out.write(video);
        Files.write(file.toPath(), out.toByteArray());
        return out.toByteArray();
    }
}
