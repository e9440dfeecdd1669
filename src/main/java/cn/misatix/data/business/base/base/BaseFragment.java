package cn.misatix.data.business.base.base;

import cn.belvotor.photo.scanner.pro.BaseMvpFragment;
import cn.belvotor.photo.scanner.pro.BasePresenter;

/**
 * The picture-tool pages' fragment base: the same presenter fragment as the app's tab pages.
 */
public abstract class BaseFragment<P extends BasePresenter> extends BaseMvpFragment<P> {
}
