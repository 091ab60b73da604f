/*
 * Creates AnchoredSingleSelectControl objects, which need no dependencies, for any item type T and
 * any view holder VH that binds T or a supertype of it.
 */
package com.zennetec.nowchat.ui.controls;

import com.zennetec.nowchat.ui.BindableViewHolder;

import dagger.internal.Factory;

public final class AnchoredSingleSelectControl_Factory<T, VH extends BindableViewHolder<? super T>> implements Factory<AnchoredSingleSelectControl<T, VH>> {
  @Override
  public AnchoredSingleSelectControl<T, VH> get() {
    return newInstance();
  }

  public static <T, VH extends BindableViewHolder<? super T>> AnchoredSingleSelectControl_Factory<T, VH> create(
      ) {
    // One raw shared instance serves every T and VH. The unchecked cast is harmless because the
    // factory keeps no state tied to those type arguments.
    return (AnchoredSingleSelectControl_Factory<T, VH>) InstanceHolder.INSTANCE;
  }

  public static <T, VH extends BindableViewHolder<? super T>> AnchoredSingleSelectControl<T, VH> newInstance(
      ) {
    return new AnchoredSingleSelectControl<T, VH>();
  }

  /**
   * The JVM initializes this holder on first access only, so INSTANCE is created lazily and just
   * once, without locking.
   */
  private static final class InstanceHolder {
    private static final AnchoredSingleSelectControl_Factory INSTANCE = new AnchoredSingleSelectControl_Factory();
  }
}
