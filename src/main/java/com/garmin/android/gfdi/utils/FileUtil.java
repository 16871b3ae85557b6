/*
 * Reads a file whole into bytes or text, writes a stream or byte array to a file, copies and
 * deletes files or directory trees, and computes checksums. copyFile opens the source and hands it
 * to writeToFile(InputStream, File), which closes only its output. I/O errors are printed and
 * turned into a null, false or -1 result instead of being thrown.
 */
package com.garmin.android.gfdi.utils;

import com.garmin.fit.CRC;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public class FileUtil {
	private static final int FILE_BUFFER_SIZE = 4096;

	@SuppressWarnings("resource")
	public static byte[] readFile(File file) {
		// Stays null for a null file or on IOException; an empty file gives an empty array.
		byte[] fileContents = null;

		if (file != null) {
			FileInputStream in = null;
			ByteArrayOutputStream buffer = null;

			try {
				byte[] readBuffer = new byte[FILE_BUFFER_SIZE];

				in = new FileInputStream(file);
				buffer = new ByteArrayOutputStream();

				int bytes;

				while ((bytes = in.read(readBuffer)) != -1) {
					// Only the count actually read is copied, so a short final block adds no stale
					// bytes.
					buffer.write(readBuffer, 0, bytes);
				}
				buffer.flush();

				fileContents = buffer.toByteArray();

			} catch (IOException e) {
				e.printStackTrace();

			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
				if (buffer != null) {
					try {
						buffer.close();
					} catch (IOException e) {
					}
				}
			}
		}

		return fileContents;
	}

	public static String readTextFile(File file) {
		String textFileString = null;

		if (file != null) {
			BufferedReader br = null;
			StringBuilder sb = new StringBuilder();

			try{

				br = new BufferedReader(new FileReader(file));

				String line;

				// readLine drops line terminators, so each line is rejoined with \n: CRLF becomes
				// \n, and a last line without one gains it.
				while ((line = br.readLine()) != null) {
					sb.append(line);
					sb.append("\n");
				}
				textFileString = sb.toString();

			} catch (IOException e) {
				e.printStackTrace();

			} finally {
				if (br != null) {
					try{
						br.close();
					} catch (IOException e){
					}
				}
			}
		}
		return textFileString;
	}

	public static boolean copyFile(File src, File dst) {
		boolean isOK = false;
		// Returns false for a null argument or a source that can't be opened; the input is closed
		// here because writeToFile leaves it open.
		if (src != null && dst != null) {
			InputStream in = null;
			try {
				in = new FileInputStream(src);
				isOK = writeToFile(in, dst);
			} catch (IOException e) {

			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return isOK;
	}

	public static boolean writeToFile(InputStream in, File file) {
		boolean isOK = false;
		if (in != null && file != null) {
			FileOutputStream out = null;
			try {
				if (file.exists()) {
					file.delete();
				}
				out = new FileOutputStream(file);
				int bytes;
				byte[] writeBuffer = new byte[FILE_BUFFER_SIZE];
				while ((bytes = in.read(writeBuffer)) >= 0) {
					out.write(writeBuffer, 0, bytes);
				}
				out.flush();
				isOK = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
					}
				}
			}

		}
		return isOK;
	}

	/**
	 * With append true, bytes go after any existing contents; with append false, an existing file
	 * is removed first. Null data or file returns false without touching the disk.
	 */
	public static boolean writeToFile(byte[] byteData, File file, boolean append) {
		boolean isOK = false;
		if (byteData == null || file == null) {
			return isOK;
		}
		FileOutputStream out = null;
		try {
			if (!append) {
				if (file.exists()) {
					file.delete();
				}
			}
			out = new FileOutputStream(file, append);
			out.write(byteData);
			out.flush();
			isOK = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
		return isOK;
	}

	/**
	 * Children are removed before their directory, which is deleted only if it is empty
	 * afterwards, so one undeletable child keeps its parents. A null f throws
	 * NullPointerException.
	 */
	public static void delete(File f) {
		if (f.isDirectory()) {
			if (f.list().length == 0) {
				f.delete();
				System.out.println("Directory is deleted : " + f.getAbsolutePath());
			} else {
				String files[] = f.list();
				for (String temp : files) {
					File fileDelete = new File(f, temp);
					delete(fileDelete);
				}
				if (f.list().length == 0) {
					f.delete();
					System.out.println("Directory is deleted : " + f.getAbsolutePath());
				}
			}
		} else {
			f.delete();
			System.out.println("File is deleted : " + f.getAbsolutePath());
		}
	}

	public static long computeChecksum(File file) {
		if (file != null) {
			CRC32 checksum = new CRC32();
			long value = -1;
			CheckedInputStream cis = null;
			try {

				byte[] readBuffer = new byte[FILE_BUFFER_SIZE];
				// The CheckedInputStream updates the CRC32 as each block is read, so the loop only
				// drains the file. The -1 result can't be a CRC32 value, which lies in 0..2^32-1.
				cis = new CheckedInputStream(new FileInputStream(file), checksum);
				while (cis.read(readBuffer) >= 0) {
				}
				value = checksum.getValue();
				return value;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (cis != null) {
					try {
						cis.close();
					} catch (IOException e) {
					}
				}
			}

		}
		return -1;
	}

	public static long computeChecksum(File file, long maxLength) {
		BufferedInputStream bis = null;

		try {
			bis = new BufferedInputStream(new FileInputStream(file));

			int iCRC = 0;
			int mByte;
			int numOfBytes = 0;
			// A byte is read before numOfBytes is compared, so at the limit one more byte is
			// consumed but not added; maxLength 0 returns 0.
			while ((mByte = bis.read()) != -1 && numOfBytes < maxLength) {
				iCRC = CRC.get16(iCRC, (byte) mByte);
				numOfBytes++;
			}
			return iCRC;
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
