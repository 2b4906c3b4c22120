/*
 * Wraps a stream whose length is known in advance and counts the bytes read through it. Reaching
 * end of stream before expectedLength bytes throws an IOException, while end of stream after the
 * full length returns -1 as usual.
 */
package stream.pool;

import app.privevo.ui.Utils;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {
	public ExpectedLengthInputStream(InputStream in,long expectedLength) {
		super(in);
		this.expectedLength=expectedLength;
	}

	public int bytesRead;
	public final long expectedLength;

	@Override
	public final synchronized int available() throws IOException {
		// Reports the larger of the bytes still expected and what the inner stream reports:
		// expected 100, read 40, inner reports 10 gives 60.
		return (int)Math.max(expectedLength-bytesRead,in.available());
	}

	public final void countBytes(int result) throws IOException {
		if (result>=0) {
			bytesRead+=result;
		} else {
			// Reached on end of stream; e.g. expected 100 with 90 read leaves 10, so it throws,
			// while 100 read returns normally.
			long remaining=expectedLength-bytesRead;
			if (remaining>0L)
				throw new IOException(Utils.builderWithLong("Failed to read all expected data, expected: ",expectedLength,", but read: ").append(bytesRead).toString());
		}
	}

	@Override
	public final synchronized int read() throws IOException {
		int result=super.read();
		// read() returns a byte value, not a count, so a success is counted as 1 byte.
		countBytes(result>=0?1:-1);
		return result;
	}

	@Override
	public final int read(byte[] b) throws IOException {
		return read(b,0,b.length);
	}

	@Override
	public final synchronized int read(byte[] b,int off,int len) throws IOException {
		int result=super.read(b,off,len);
		countBytes(result);
		return result;
	}
}
