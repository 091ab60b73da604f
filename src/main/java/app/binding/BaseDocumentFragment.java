package app.binding;

import com.zennetec.mobilesky.ui.velvirex.BaseVelvirexFragment;

public abstract class BaseDocumentFragment<T extends BaseDocumentViewModel> extends BaseVelvirexFragment<T> {
}
