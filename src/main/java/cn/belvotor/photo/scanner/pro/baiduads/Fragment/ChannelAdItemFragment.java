/*
 * Represents one channel page. newInstance stores the channel string in the fragment's arguments,
 * and initView reads it back. When that value is not empty, initView also makes sure a persistent
 * outerId exists in OuterIdPrefs, creating one the first time.
 */
package cn.belvotor.photo.scanner.pro.baiduads.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.belvotor.photo.scanner.pro.BaseMvpFragment;
import cn.belvotor.photo.scanner.pro.Contract;
import cn.belvotor.photo.scanner.pro.OuterIdPrefs;
import cn.belvotor.photo.scanner.pro.SplashPresenter;
import cn.belvotor.photo.scanner.pro.R;

import java.util.UUID;

public class ChannelAdItemFragment extends BaseMvpFragment<SplashPresenter> implements Contract.ContractView{
    public static final String KEY_CHANNEL_ID = "key_channelid";
    @BindView(R.id.ll_fragment) public LinearLayout ll_View;
    public boolean loaded = false;
    public String channelId = "";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_item_ad;
    }

    @Override
    public void initView() {
        initChannelId();
    }

    @Override
    public void inject() {
        if (presenter == null) {
            presenter = new SplashPresenter();
        }

    }

    @Override
    public void navigateToMain() {

    }

    public static ChannelAdItemFragment newInstance(String channelId) {
        ChannelAdItemFragment fragment = new ChannelAdItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CHANNEL_ID, channelId);
        fragment.setArguments(bundle);
        return fragment;
    }
    private void initChannelId() {
        // The value comes from the arguments bundle, which Android keeps across fragment
        // re-creation. A missing key yields null, which TextUtils.isEmpty treats like an empty
        // string.
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getString(KEY_CHANNEL_ID);
        }
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        OuterIdPrefs prefs = OuterIdPrefs.getInstance();
        String outerId = prefs.getString("outerId");
        //尚无outerId时生成一个16位的随机ID并保存
        if (TextUtils.isEmpty(outerId)) {
            // A UUID string has 32 hex digits once its 4 hyphens are removed, and keeping the
            // first 16 gives a 16-character id. Later calls reuse the stored id because the check
            // above then finds it.
            String s = UUID.randomUUID().toString().replace("-","").substring(0,16);
            prefs.putString("outerId", s);
        }
    }
}
