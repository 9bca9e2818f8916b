/*
 * Glide state verifier that keeps a recycled flag and throws IllegalStateException when an object
 * is used after release.
 */
package app.glide;

import com.bumptech.glide.util.pool.StateVerifier;

public final class RecyclableStateVerifier extends StateVerifier {
  /**
   * volatile, so a release on one thread is seen by a check on another.
   */
  public volatile boolean recycled;

  public RecyclableStateVerifier(StateVerifierToken delegate) {
    super(delegate);
  }

  @Override
  public final void setRecycled(boolean isRecycled) {
    recycled = isRecycled;
  }

  @Override
  public final void throwIfRecycled() {
    if (recycled) {
      throw new IllegalStateException("Already released");
    }
  }
}
