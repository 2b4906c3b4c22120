/*
 * Limits reads after mark to the read limit that mark was given, so a later reset stays within the
 * marked range. markLimit holds the bytes still allowed; read, skip and available cap their
 * requests to it, and reset clears it.
 */
package stream.pool;

import java.io.FilterInputStream;
import java.io.IOException;

public final class MarkLimitInputStream extends FilterInputStream {
	/**
	 * Integer.MIN_VALUE means no mark is active, so no cap applies.
	 */
	public int markLimit=Integer.MIN_VALUE;

	public MarkLimitInputStream(PooledInputStream in) {
		super(in);
	}

	@Override
	public final int available() throws IOException {
		int limit=this.markLimit;
		return limit==Integer.MIN_VALUE?super.available():Math.min(limit,super.available());
	}

	public final long allowedCount(long count) {
		int limit=this.markLimit;
		// A used-up limit reports -1 so the read methods return end of stream and skip returns 0.
		if (limit==0)
			return -1L;
		else if (limit!=Integer.MIN_VALUE && count>limit)
			return limit;
		else
			return count;
	}

	public final void consumeLimit(long result) {
		int limit=this.markLimit;
		if (limit!=Integer.MIN_VALUE && result!=-1L)
			this.markLimit=(int)(limit-result);
	}

	@Override
	public final synchronized void mark(int readlimit) {
		super.mark(readlimit);
		markLimit=readlimit;
	}

	@Override
	public final int read() throws IOException {
		if (allowedCount(1L)==-1L) {
			return -1;
		} else {
			int result=super.read();
			consumeLimit(1L);
			return result;
		}
	}

	@Override
	public final synchronized void reset() throws IOException {
		super.reset();
		// After reset the cap is lifted until the next mark.
		markLimit=Integer.MIN_VALUE;
	}

	@Override
	public final long skip(long n) throws IOException {
		long count=allowedCount(n);
		if (count==-1L)
			return 0L;
		long result=super.skip(count);
		consumeLimit(result);
		return result;
	}

	@Override
	public final int read(byte[] b,int off,int len) throws IOException {
		// len 100 with 6 bytes left reads at most 6.
		int count=(int)allowedCount(len);
		if (count==-1)
			return -1;
		int result=super.read(b,off,count);
		consumeLimit(result);
		return result;
	}
}
