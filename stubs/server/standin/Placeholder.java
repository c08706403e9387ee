// Stand-in backend (notes/api.md): the seed's images. Each /files/img/<name> is a small PNG of one
// colour worked out from its name, so picture search can tell the seed images apart.
package standin;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

final class Placeholder {

    private static final Map<String, byte[]> CACHE = new HashMap<>();

    private Placeholder() {
    }

    static Color color(String name) {
        int h = name.hashCode();
        return Color.getHSBColor((h & 0xffff) / 65536f, 0.45f + ((h >>> 16) & 0xff) / 600f, 0.85f);
    }

    static synchronized byte[] png(String name) {
        return CACHE.computeIfAbsent(name, n -> {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = color(n).getRGB();
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }
}
