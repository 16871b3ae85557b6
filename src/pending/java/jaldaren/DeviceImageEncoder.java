/*
 * Downloads an image into an Android Bitmap, can shrink it, and turns it into a palette-indexed
 * byte buffer for a target device. downloadBitmap fetches and decodes the bytes. computeScale and
 * scaleBy work on the instance's bitmap field. encodeForDevice reads that field from the instance
 * passed to it, picks a palette and bits per pixel from a device definition, and indexes pixels
 * either directly with alpha or with error-diffusion dithering. It then packs the result, can
 * LZW-compress it, and puts a fixed header in front, so the bitmap field must be assigned before
 * any of these run.
 */
package jaldaren;

import app.devices3.DeviceBinding;
import devices.DeviceColor;
import app.devices3.LanguageTable;
import app.util2.AppHelper;
import text.StringHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.airbnb.lottie.IntEnumHelpers;
import com.garmin.jaldaren.common.devices.DeviceException;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import graphics.Color2;
import graphics.EncodeOption;
import graphics.ImageData;

import scaling.ScanOrder;
import colormap.ColorMapping;
import palette.PaletteTools;

import org.slf4j.Logger;
import logging.LogFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Holds one Bitmap; the instance methods replace it with rescaled copies, and the static encoder
 * reads it through the instance it is given.
 */
public final class DeviceImageEncoder
{
    /**
     * Shared by the static methods to log download details and device lookup failures.
     */
    public static final Logger log = LogFactory.create("CIQReq#JaldaRenBufferedImage");

    /**
     * Null until a caller assigns it, and every instance method dereferences it; scaleBy swaps in
     * a new Bitmap rather than changing this one.
     */
    public Bitmap bitmap;

    /**
     * Runs the request synchronously, so it blocks the calling thread until the whole body is
     * read. Each IOException, including the ones raised here for null objects or a length
     * mismatch, is logged and then rethrown to the caller.
     */
    public static Bitmap downloadBitmap(String url, OkHttpClient client) throws IOException
    {
        Bitmap bitmap = null;
        Response response = null;
        Request request = new Request.Builder().url(url).build();
        Logger logger2 = log;

        try
        {
            // The performance-monitoring wrapper executes the call synchronously, just as
            // Call.execute does.
            response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            if (response != null)
            {
                ResponseBody body = response.body();
                if (body != null)
                {
                    // Reads the whole body into memory before any check, so the whole image must
                    // fit in the heap.
                    byte[] bytes = body.bytes();
                    int nbrBytes = bytes.length;
                    long contentLength = body.contentLength();
                    logger2.debug("actual length: " + nbrBytes + ", content length:" +
                                  contentLength);

                    // contentLength is -1 when the server sends no length, which skips this check;
                    // a declared 5000 bytes with 4096 received throws here.
                    if (contentLength > 0 && nbrBytes != contentLength)
                    {
                        throw new IOException("Length mismatch, corrupted file?");
                    }

                    // decodeByteArray returns null for data it cannot decode, so the method can
                    // return null without throwing.
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
                else
                {
                    throw new IOException("null response body object");
                }
            }
            else
            {
                throw new IOException("null response object");
            }
        }
        catch (IOException e)
        {
            logger2.error("downloadImage", e);
            throw e;
        }
        finally
        {
            // Closing in finally releases the connection on both the success path and the rethrow
            // path.
            if (response != null)
            {
                response.close();
            }
        }

        return bitmap;
    }

    /**
     * Looks up the device by part number in the app-private file jaldaren_devices.xml. It maps
     * the bitmap's pixels onto that device's palette and bit depth, then returns the header
     * followed by the palette, pixel and optional alpha bytes. bi.bitmap must be set. A part
     * number with no definition ends in DeviceException.
     */
    public static byte[] encodeForDevice(Context context, DeviceImageEncoder bi, int partNumber,
                                         Color2[] filterColors, int maxBitDepth) throws Exception
    {
        // Ends up null either because the unit id has no definition or because the catch below
        // swallowed a lookup error.
        LanguageTable device;

        Logger logger2 = log;
        try
        {
            // Opened from app-private storage; if the file is missing, the exception is caught
            // below and becomes a DeviceException.
            FileInputStream fis = context.openFileInput("jaldaren_devices.xml");
            DeviceBinding reader = new DeviceBinding();
            HashMap<Integer, String> pnHLookup = (HashMap<Integer, String>) reader.secondary;
            try
            {
                // Closed in finally so the stream is released even when parsing throws.
                reader.parseDevices(fis);
            }
            finally
            {
                fis.close();
            }
            String unitId = pnHLookup.get(partNumber);
            // An unknown part number falls back to the entry stored under 2544; lookup fails only
            // when that entry is missing too.
            if(unitId == null)
            {
                logger2.debug("using fallback product nbr [2544 to format image...");
                unitId = pnHLookup.get(2544);
            }

            if(unitId == null)
            {
                // Thrown inside the try, so it is caught, logged and then reported again as a new
                // DeviceException after the catch.
                throw new DeviceException("Part number not found:" + partNumber);
            }

            HashMap<String, LanguageTable> unitHash = (HashMap<String, LanguageTable>) reader.devices;
            device = unitHash.get(unitId);
        }
        catch (Exception e)
        {
            // Any failure here, whether a missing file, a parse error or an unknown part,
            // collapses into device == null.
            logger2.error("lookupCiqDeviceDefinition failure", e);
            device = null;
        }
        if(device == null)
        {
            throw new DeviceException(StringHelper.concatIntString(partNumber, "Part number not found:"));
        }

        // Zero is taken as the default selector value 2.
        if(maxBitDepth == 0)
        {
            maxBitDepth = 2;
        }

        // A static shared collection, so its DISABLE_TRANSPARENCY and COMPRESS flags affect every
        // encode that reads it.
        AbstractCollection<EncodeOption> options = EncodeOption.activeOptions;

        Color2[] devicePalette = null;
        // A device with no color entries leaves devicePalette null, which falls through to the
        // depth-reduction or no-mapping cases below.
        if(device.entries != null)
        {
            devicePalette = new Color2[device.entries.size()];

            for (int i = 0; i < device.entries.size(); i++)
            {
                DeviceColor col = (DeviceColor) device.entries.get(i);

                devicePalette[i] = new Color2(col.red, col.green, col.blue, col.alpha);
            }
        }

        // Create Palette

        devicePalette = PaletteTools.copyPoints(devicePalette);
        Color2[] refPalette = PaletteTools.copyPoints(filterColors);
        // With no filter colors, the device palette maps onto itself; with filter colors, each
        // filter color is mapped to a device color or to a reduced depth.
        boolean rebuildTransparency = refPalette == null || refPalette.length == 0;
        // res is used as bits per pixel from here on; it starts as the device's index and is
        // replaced whenever a mapping is built.
        int res = device.index;
        int resPalette = 0;

        ColorMapping[] inMap = null;
        // There are three cases. A device palette with no filters gives an identity map, a palette
        // with filters snaps each filter to its nearest device color, and filters without a
        // palette are depth-reduced. With neither, inMap stays null.
        if(devicePalette != null && devicePalette.length != 0)
        {
            if(rebuildTransparency)
            {
                inMap = new ColorMapping[devicePalette.length];

                for(int i = 0; i < devicePalette.length; i++)
                {
                    inMap[i] = new ColorMapping(devicePalette[i], i,
                                                devicePalette[i], i);
                }
            }
            else
            {
                inMap = new ColorMapping[refPalette.length];

                // Create a color-to-color mapping of input pixels to opted pixels
                for(int i = 0; i < refPalette.length; i++)
                {

                    Color2 origin = refPalette[i];
                    // Nearest-color search starts from entry 0; the comparison is strict, so on
                    // equal distances the lower device index wins.
                    Color2 pivot = devicePalette[0];

                    int pivotIndex = 0;
                    for(int j = 0; j < devicePalette.length; j++)
                    {
                        Color2 possiblePivot = devicePalette[j];

                        if(possiblePivot.distanceSquared(origin) < pivot.distanceSquared(origin))
                        {
                            pivot = possiblePivot;
                            pivotIndex = j;
                        }
                    }

                    inMap[i] = new ColorMapping(refPalette[i], i, devicePalette[pivotIndex], pivotIndex);
                }
            }
        }
        else if(rebuildTransparency == false)
        {
            inMap = new ColorMapping[refPalette.length];

            // Reduce the reference colors to the device color depth
            for(int i = 0; i < refPalette.length; i++)
            {
                // With no device palette, the filter color's own pixel value at res depth serves
                // as the index, and its depth-reduced color serves as the reduced value.
                int pfcIndex = refPalette[i].toPixel(res, false);
                inMap[i] = new ColorMapping(refPalette[i], i, refPalette[i].reduceDepth(res), pfcIndex);
            }
        }

        if (inMap != null)
        {
            // Counts the palette slots, with one extra for transparency unless it is disabled, and
            // picks the smallest depth that holds them. Three colors plus transparency is 4 slots,
            // giving res 2; 16 colors plus one is 17, giving res 8.
            resPalette = inMap.length;

            if (options.contains(EncodeOption.DISABLE_TRANSPARENCY) == false) resPalette++;
            if(resPalette == 0) throw new InvalidParameterException("A usable palette could not be determined." );
            if(resPalette > 256) throw new InvalidParameterException("Invalid bits per pixel value." );
            if(resPalette <= 2) res = 1;
            else if(resPalette <= 4) res = 2;
            else if(resPalette <= 16) res = 4;
            else if(resPalette <= (256 + 1)) res = 8;
            else if(resPalette <= (65536 + 1)) res = 16;
            else res = 8;
        }
        else
        {
            // With no mapping, the palette size follows from the device depth: res 4 gives 16.
            resPalette = 1 << res;
        }

        // Depths above 8 force the selector to 1.
        boolean hasResEight = res > 8;
        if (hasResEight) maxBitDepth = 1;

        // Integer.MAX_VALUE marks transparency as disabled. Otherwise -1 means no transparent
        // entry yet, and any other value is the first mapping whose reduced color is transparent
        // at depth res.
        int transparentPixelValue = Integer.MAX_VALUE;

        if (options.contains(EncodeOption.DISABLE_TRANSPARENCY))
        {
            transparentPixelValue = Integer.MAX_VALUE;
        }
        else
        {
            transparentPixelValue = -1;
            if (inMap != null)
            {
                for (int i = 0; i < inMap.length; i++)
                {
                    if (((Color2) inMap[i].reduced).hasTransparency(res))
                    {
                        transparentPixelValue = i;
                        break;
                    }
                }
            }
        }

        ColorMapping[] outMap = null;
        // The index written for transparent pixels and for row padding; Integer.MAX_VALUE means
        // transparency is off.
        int replacement = transparentPixelValue;

        // Both branches that run for a non-empty filter list build inMap, so it is non-null here;
        // outMap is sized resPalette, which already includes the extra transparent slot when
        // transparency is on.
        if (refPalette != null && refPalette.length != 0)
        {
            // copy
            outMap = new ColorMapping[resPalette];
            for (int m = 0; m < inMap.length; m++)
            {
                outMap[m] = inMap[m];
            }

            // place transparent at last position
            if (options.contains(EncodeOption.DISABLE_TRANSPARENCY) == false)
            {
                // tag the palette with a transparent color
                replacement = outMap.length - 1;
                Color2 transparency = new Color2(255, 255, 255, 0);
                Color2 pixelData = new Color2(255, 0, 255, 0);
                ColorMapping cm = new ColorMapping(transparency, replacement, pixelData, -1);
                // Fills the last slot, the one reserved when resPalette was incremented, with a
                // fully transparent entry.
                outMap[replacement] = cm;

                // refresh replacement pixel index
                int refreshed;
                if (options.contains(EncodeOption.DISABLE_TRANSPARENCY) == false)
                {
                    // Scans from the front, so an earlier mapping whose reduced color is already
                    // transparent at res wins over the appended slot; if none is found,
                    // replacement keeps the last-slot index.
                    refreshed = -1;
                    for (int m = 0; m < outMap.length; m++)
                    {
                        if (((Color2) outMap[m].reduced).hasTransparency(res))
                        {
                            refreshed = m;
                            break;
                        }
                    }
                }
                else
                {
                    refreshed = Integer.MAX_VALUE;
                }
                if (refreshed != -1)
                {
                    replacement = refreshed;
                }
            }
        }

        int[][] indexTable = null;
        int[][] alphaTable = null;

        // Lookup table from the bit depth selector to the indexing mode
        int[] model = PaletteTools.sharedIntBuffer;
        // The table is built once and cached in a static field; entry 0 selects mode 1 (direct
        // indexing with alpha) and entry 1 selects mode 2 (dithering).
        if(model == null)
        {
            System.arraycopy(IntEnumHelpers.b(2), 0, new int[2], 0, 2);
            model = new int[2];
            try
            {
                model[1] = 2;
            }
            catch (NoSuchFieldError ignored)
            {
            }
            try
            {
                model[0] = 1;
            }
            catch (NoSuchFieldError ignored)
            {
            }
            PaletteTools.sharedIntBuffer = model;
        }
        // IntEnumHelpers.a turns maxBitDepth into a slot in that table; image data is built only
        // for modes 1 and 2.
        int modelIndex = model[IntEnumHelpers.a(maxBitDepth)];

        ImageData imageData = null;

        // Index the pixels using the selected mode
        final int resX = device.priority;
        if(modelIndex == 1)
        {
            final int[] position = new int[2];
            final int[] accumPosition = new int[2];

            final int[] z = new int[] { bi.bitmap.getWidth(), bi.bitmap.getHeight() };

            final int resXI = z[0];
            final int resYI = z[1];

            // ScanOrder maps output coordinates back to source pixels. position first receives the
            // output width and height, then is reused as the per-pixel output coordinate.
            ScanOrder worker = new ScanOrder(resX, resXI, resYI);

            worker.computeOutputSize(z, position);

            final int resXO = position[0];
            final int resYO = position[1];
            int nbrColumns = resXO;

            // Widens each row so it holds a multiple of 32 bits. For res 4 and 30 columns, that is
            // 120 bits with remainder 24; (32-24)/4 adds 2 columns, giving 32 columns and 128
            // bits.
            int remainder = nbrColumns * res % 32;
            if(remainder != 0)
            {
                // pad to next boundary
                remainder = (int) (Math.floor((32 - remainder) / res) + nbrColumns);
                nbrColumns = remainder;
            }

            Color2[][] pixels = new Color2[resYO][resXO];
            // The index and alpha tables use the padded width, while pixels keeps only the real
            // output columns.
            indexTable = new int[resYO][nbrColumns];
            alphaTable = new int[resYO][nbrColumns];


            // Becomes true only when there is no palette mapping and some pixel that
            // hasTransparency rejects still has alpha below 128 (below 255 when res is 16 or
            // more).
            boolean needsBlending = false;

            // Collect the color for all pixels plus a crude mask
            for(int y = 0; y < resYO; y++)
            {
                for(int x = 0; x < resXO; x++)
                {
                    position[0] = x;
                    position[1] = y;

                    // get pixel grid point
                    worker.mapToSource(position, accumPosition);

                    // read the pixel
                    int x1 = accumPosition[0];
                    int y1 = accumPosition[1];
                    int px = bi.bitmap.getPixel(x1, y1);

                    pixels[y][x] = new Color2(px);

                    if(pixels[y][x].hasTransparency(res) == false)
                    {
                        boolean as = pixels[y][x].alpha < (res < 16? 128 : 255);
                        if(as)
                        {
                            needsBlending |= inMap == null;
                        }
                    }
                }
            }

            for(int y = 0; y < resYO; y++)
            {
                // Pre-fills every column, padding included, with the transparent index. For a
                // small index such as 3, 3>>>24 is 0, so the alpha cell starts at 128.
                if(replacement != Integer.MAX_VALUE)
                {
                    for(int x = 0; x < nbrColumns; x++)
                    {
                        indexTable[y][x] = replacement;
                        alphaTable[y][x] = 128 - ((replacement >>> 24) & 0xff) * 128/255;
                    }
                }

                for(int x = 0; x < resXO; x++)
                {
                    Color2 thatPixel = pixels[y][x];
                    boolean as = thatPixel.alpha < (res < 16? 128 : 255);

                    // With transparency off, any pixel whose alpha is under the threshold aborts
                    // the encode.
                    if(replacement == Integer.MAX_VALUE && as)
                    {
                        throw new Exception("Transparency detected in image while transparency is disabled.");
                    }

                    // We need to tag pixel values already in palette
                    int pfcIndex = Integer.MAX_VALUE;
                    // Transparent pixels take the replacement index, other pixels take the nearest
                    // palette mapping, and with no mapping the pixel's own value at depth res is
                    // used.
                    if (pixels[y][x].hasTransparency(res))
                    {
                        pfcIndex = replacement;
                    }
                    else if(inMap != null)
                    {
                        pfcIndex = PaletteTools.findBestCandidateIndex(pixels[y][x], inMap, res);
                    }
                    else
                    {
                        pfcIndex = thatPixel.toPixel(res, needsBlending);
                    }

                    int alphaLevel = pixels[y][x].alphaLevel();
                    // Alpha is stored as 128 minus the pixel's alpha level, in the same cell as
                    // its index.
                    alphaTable[y][x] = 128 - alphaLevel;
                    indexTable[y][x] = pfcIndex;
                }
            }

            // Alpha values are only kept when blending is needed
            if(needsBlending == false)
            {
                alphaTable = null;
            }

            imageData = new ImageData(res, resXO, resYO, nbrColumns, indexTable, alphaTable);
        }

        else if(modelIndex == 2)
        {
            // The dithering mode samples and pads the same way as mode 1 but keeps no alpha, and
            // it pushes each pixel's quantisation error onto its neighbours.
            final int[] position = new int[2];
            final int[] accumPosition = new int[2];

            final int[] z = new int[] { bi.bitmap.getWidth(), bi.bitmap.getHeight() };

            final int resXI = z[0];
            final int resYI = z[1];

            ScanOrder worker = new ScanOrder(resX, resXI, resYI);

            worker.computeOutputSize(z, position);

            final int resXO = position[0];
            final int resYO = position[1];
            int nbrColumns = resXO;

            int remainder = nbrColumns * res % 32;
            if(remainder != 0)
            {
                // pad to next boundary
                remainder = (int) (Math.floor((32 - remainder) / res) + nbrColumns);
                nbrColumns = remainder;
            }

            Color2[][] pixels = new Color2[resYO][resXO];
            indexTable = new int[resYO][nbrColumns];

            // Collect the color for all pixels
            for(int y = 0; y < resYO; y++)
            {
                for(int x = 0; x < resXO; x++)
                {
                    position[0] = x;
                    position[1] = y;

                    // get pixel grid point
                    worker.mapToSource(position, accumPosition);

                    // read the pixel
                    int x1 = accumPosition[0];
                    int y1 = accumPosition[1];
                    int pixelRaw = bi.bitmap.getPixel(x1, y1);

                    pixels[y][x] = new Color2(pixelRaw);
                }
            }
            for(int y = 0; y < resYO; y++)
            {
                // Padding columns get the transparent index; with transparency off they stay 0.
                if(replacement != Integer.MAX_VALUE)
                {
                    for(int x = 0; x < nbrColumns; x++)
                    {
                        indexTable[y][x] = replacement;
                    }
                }

                for(int x = 0; x < resXO; x++)
                {
                    Color2 thatPixel = pixels[y][x];

                    int pfcIndex = Integer.MAX_VALUE;

                    // We need to tag pixel values already in palette

                    if(inMap != null)
                    {
                        // The quantised color is the reduced color of the nearest mapping, or the
                        // depth-reduced pixel when there is no mapping.
                        pfcIndex = PaletteTools.findBestCandidateIndex(pixels[y][x], inMap, res);
                        thatPixel = (Color2) inMap[pfcIndex].reduced;
                    }
                    else
                    {
                        pfcIndex = thatPixel.toPixel(res, false);
                        thatPixel = pixels[y][x].reduceDepth(res);
                    }

                    // Transparent pixels take the replacement index and spread no error.
                    if(pixels[y][x].hasTransparency(res))
                    {
                        if(replacement == Integer.MAX_VALUE)
                        {
                            throw new Exception("Transparency detected in source image while transparency is disabled.");
                        }
                        pfcIndex = replacement;
                    }
                    else
                    {
                        // Error is the original minus the quantised color per channel, alpha
                        // included. Red 200 quantised to 255 gives -55, and the right neighbour
                        // receives 7/16 of it, about -24.
                        int rqe = pixels[y][x].red - thatPixel.red;
                        int gqe = pixels[y][x].green - thatPixel.green;
                        int bqe = pixels[y][x].blue - thatPixel.blue;
                        int aqe = pixels[y][x].alpha - thatPixel.alpha;

                        Color2 quantError = new Color2(rqe, gqe, bqe, aqe);

                        // Floyd-Steinberg weights are 7/16 right, 5/16 below, 3/16 below-left and
                        // 1/16 below-right. Only pixels not yet visited in row-major order change,
                        // so later lookups see the adjusted colors.
                        if((x + 1) < resXO)
                        {
                            pixels[y][x + 1] = pixels[y][x + 1].plus(quantError.scale(7F / 16F));
                        }
                        if((y + 1) < resYO)
                        {
                            pixels[y + 1][x] = pixels[y + 1][x].plus(quantError.scale(5F / 16F));
                            if((x - 1) >= 0) pixels[y + 1][x - 1] = pixels[y + 1][x - 1].plus(quantError.scale(3F / 16F));
                            if((x + 1) < resXO) pixels[y + 1][x + 1] = pixels[y + 1][x + 1].plus(quantError.scale(1F / 16F));
                        }
                    }

                    indexTable[y][x] = pfcIndex;
                }
            }

            // No alpha table in this mode, so the header's alpha flag bits stay clear.
            alphaTable = null;

            imageData = new ImageData(res, resXO, resYO, nbrColumns, indexTable, alphaTable);
        }

        final ByteArrayOutputStream os = new ByteArrayOutputStream();
        final DataOutputStream dos = new DataOutputStream(os);

        // Bytes per row at depth res: sizeY 30 at res 4 packs two pixels per byte, giving 15; at
        // res 1 it gives ceil(3.75), which is 4.
        int rowBytes = (int) Math.ceil((double) imageData.sizeY / (8.0 / res));

        int nbrPaletteValues = 0;
        // Palette entries exist only when filter colors built outMap; their count goes into the
        // header.
        if (outMap != null) nbrPaletteValues = outMap.length;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dosx = new DataOutputStream(baos);
        if (nbrPaletteValues != 0)
        {
            ByteArrayOutputStream baosi = new ByteArrayOutputStream();
            DataOutputStream dosi = new DataOutputStream(baosi);
            for (ColorMapping col : outMap)
            {
                // Each palette entry is a 4-byte big-endian int, as DataOutputStream writes it.
                dosi.writeInt(col.pixelValue);
            }
            dosx.write(baosi.toByteArray());
        }

        int mask = 0;
        // Keeps the low res bits of each index; res 4 gives 0x0F.
        for (int i = 0; i < res; i++) mask |= (1 << i);

        // Pixels per byte: res 1 gives 8, 2 gives 4, 4 gives 2 and 8 gives 1; for 16, 8/16 is 0,
        // which Math.max raises to 1.
        int byteItr = Math.max(8 / res, 1);

        // Walks colorTable with x as the first index and y as the second, stepping y one packed
        // byte at a time.
        for(int x = 0; x < imageData.sizeX; x++)
        {
            for(int y = 0; y < imageData.sizeY; y += byteItr)
            {
                int[][] ibm = imageData.colorTable;

                if(res > 8)
                {
                    if(res % 8 == 0) // byte & short
                    {
                        for(int b = 0; b < res; b += 8)
                        {
                            // A 16-bit value is written low byte first, since b runs 0 then 8.
                            dosx.writeByte((byte) (ibm[x][y] >> b & 0xff));
                        }
                    }

                    else
                    {
                        throw new IOException("Specified bpp/palette configuration not supported!");
                    }
                }
                else
                {
                    int g = 0;
                    // The first pixel goes into the lowest bits. At res 2, indices 1,2,3,0 give 1
                    // | 2<<2 | 3<<4 = 57; the loop stops at originX, so a partial final byte keeps
                    // zero high bits.
                    for(int p = 0; p < byteItr && (y + p) < imageData.originX; p++)
                    {
                        int pi = ibm[x][y + p] & mask;
                        g |= pi << (p * res);
                    }
                    dosx.write(g);
                }
            }
        }

        int[][] alphaValues = imageData.alphaTable;
        // The alpha section follows the pixels only when an alpha table was kept, one byte per
        // cell; write keeps the low 8 bits.
        if(alphaValues != null) for(int x = 0; x < imageData.sizeX; x++)
        {
            for(int y = 0; y < imageData.originX; y++)
            {
                int alphaValue = (alphaValues != null ? alphaValues[x][y] : 0);
                dosx.write(alphaValue);
            }
        }
        byte[] bitmapSection = baos.toByteArray();

        // Compression covers the whole section, palette and alpha included, by copying the bytes
        // through boxed lists for the LZW encoder.
        if(options.contains(EncodeOption.COMPRESS))
        {
            // compress the image data..
            AppHelper encoder = new AppHelper(12);

            ArrayList<Byte> input = new ArrayList<Byte>(bitmapSection.length);
            for(byte newByte : bitmapSection)
            {
                input.add((Byte) newByte);
            }

            ArrayList<Byte> output = new ArrayList<Byte>();
            encoder.compressLzw(8, input, output);

            bitmapSection = new byte[output.size()];
            int i = 0;
            for(byte comp : output)
            {
                bitmapSection[i++] = comp;
            }
        }

        // 13 header bytes follow the chunk size, then the image data
        int chunkLength = 13 + (bitmapSection.length);


        // A fixed leading int comes first, then the chunk length. The 13 counted bytes follow: two
        // size shorts, 0xffff, the flags, rowBytes, a depth byte and the palette count, that is
        // 2+2+2+2+2+1+2.
        dos.writeInt(202501726);

        // Write chunk size
        dos.writeInt(chunkLength);

        // Write size
        dos.writeShort(imageData.originX);
        dos.writeShort(imageData.sizeX);

        int flag = 0;
        // Alpha sets the low three bits (7) and compression sets bit 3 (8), so both together give
        // 15.
        if(alphaValues != null) flag = 7;
        if(options.contains(EncodeOption.COMPRESS)) flag |= 1 << 3;

        dos.writeShort((short) 0xffff);
        dos.writeShort((short) flag);
        dos.writeShort((short) rowBytes);
        dos.writeByte((byte) res);
        dos.writeShort((short) nbrPaletteValues);

        dos.write(bitmapSection);

        return os.toByteArray();
    }

    /**
     * Target sizes are truncated, and the scale factors use those truncated sizes, so 100x50 at
     * 0.333 becomes exactly 33x16. Passing false turns off filtering.
     */
    public final void scaleBy(float ratio)
    {
        int renderSizeX = (int)(bitmap.getWidth() * ratio);
        int renderSizeY = (int)(bitmap.getHeight() * ratio);

        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale((float) renderSizeX / originWidth, (float) renderSizeY / originHeight);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, originWidth, originHeight, matrix, false);
    }

    /**
     * Only shrinks: a preferred size that is zero, negative or not smaller than the current one
     * leaves that axis at 1.0. The smaller ratio wins so both sides fit, so 400x200 into 100x100
     * gives 0.25 versus 0.5 and returns 0.25 for scaleBy.
     */
    public final float computeScale(int preferredWidth, int preferredHeight)
    {
        float ratioW = 1.0F;
        float ratioH = 1.0F;

        if(preferredWidth > 0 && preferredWidth < (bitmap.getWidth()))
        {
            ratioW = (float)preferredWidth / bitmap.getWidth();
        }
        if(preferredHeight > 0 && preferredHeight < (bitmap.getHeight()))
        {
            ratioH = (float)preferredHeight / bitmap.getHeight();
        }

        float ratio = ratioH;
        if(ratioW < ratioH) ratio = ratioW;

        return ratio;
    }

}
