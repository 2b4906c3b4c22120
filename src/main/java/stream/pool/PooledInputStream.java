/*
 * Reusable InputStream that passes every call to the stream in `wrapped` and records the last
 * IOException thrown by a read or skip in lastError. release clears both fields and offers the
 * instance to the shared static pool. Calls made while wrapped is null fail, so a new stream must
 * be set before the instance is used again.
 */
package stream.pool;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class PooledInputStream extends InputStream {
	/**
	 * Shared by all instances; offers lock on the deque itself, since ArrayDeque is not
	 * thread-safe.
	 */
	public static final ArrayDeque<PooledInputStream> pool;

	static {
		// reading the field triggers Util's static initialization
		char[] chars=BitmapUtils.chars;
		pool=new ArrayDeque<>(0);
	}

	public InputStream wrapped;
	public IOException lastError;

	@Override
	public final int available() throws IOException {
		return wrapped.available();
	}

	@Override
	public final void close() throws IOException {
		wrapped.close();
	}

	public final void release() {
		// Fields are cleared before the instance goes back to the pool, so a reused instance
		// carries neither an old stream nor an old error.
		lastError=null;
		wrapped=null;
		synchronized (pool) {
			pool.offer(this);
		}
	}

	@Override
	public final void mark(int readlimit) {
		wrapped.mark(readlimit);
	}

	@Override
	public final boolean markSupported() {
		return wrapped.markSupported();
	}

	@Override
	public final int read() throws IOException {
		try {
			return wrapped.read();
		} catch(IOException e) {
			// The error is kept and rethrown, so the caller still sees it.
			lastError=e;
			throw e;
		}
	}

	@Override
	public final synchronized void reset() throws IOException {
		wrapped.reset();
	}

	@Override
	public final long skip(long n) throws IOException {
		try {
			return wrapped.skip(n);
		} catch(IOException e) {
			lastError=e;
			throw e;
		}
	}

	@Override
	public final int read(byte[] b) throws IOException {
		try {
			return wrapped.read(b);
		} catch(IOException e) {
			lastError=e;
			throw e;
		}
	}

	@Override
	public final int read(byte[] b,int off,int len) throws IOException {
		try {
			return wrapped.read(b,off,len);
		} catch(IOException e) {
			lastError=e;
			throw e;
		}
	}
}
