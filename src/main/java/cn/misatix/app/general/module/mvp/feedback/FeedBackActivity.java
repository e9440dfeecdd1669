/*
 * Screen for sending feedback and reading earlier messages with their replies. Logged-in users get
 * their history loaded when the screen opens. Before it goes to the presenter, submit checks that
 * there is text and that the user is logged in. The presenter answers through showFeedback, which
 * rebuilds the history rows, and through onSubmitted, which empties the message box.
 */
package cn.misatix.app.general.module.mvp.feedback;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.ui.auth.LoginActivity;
import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.http.core.bean.my.FeedbackBean;
import cn.misatix.data.http.core.utils.SimplifyUtil;

/**
 * Feedback: the user's earlier messages with their answers, and a new message to send.
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackContract.View {
    public EditText contentEt;
    public EditText contactEt;
    /**
     * Container for the history rows; showFeedback rebuilds it on every call.
     */
    public LinearLayout historyLl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void inject() {
        if (presenter == null) {
            presenter = new FeedBackPresenter();
        }
    }

    @Override
    public void initEventAndData() {
        ((TextView) findViewById(R.id.tv_navigation_bar_center)).setText(R.string.feedback_title);
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(v -> finish());
        contentEt = findViewById(R.id.ed_content);
        contactEt = findViewById(R.id.ed_contact);
        historyLl = findViewById(R.id.ll_history);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        // Guests get no history request; their list stays empty.
        if (SimplifyUtil.checkLogin()) {
            presenter.loadFeedback();
        }
    }

    private void submit() {
        String content = contentEt.getText().toString().trim();
        // The text is trimmed first, so a message of only spaces counts as empty and is refused
        // before the login check.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        // A guest is sent to login without the typed text being cleared, and nothing is sent.
        if (!SimplifyUtil.checkLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        presenter.submit(content, contactEt.getText().toString().trim());
    }

    @Override
    public void showFeedback(List<FeedbackBean> list) {
        // Old rows are removed first, so the reload after a submit replaces the history instead of
        // appending a second copy.
        historyLl.removeAllViews();
        for (FeedbackBean feedback : list) {
            // The row is inflated against historyLl for its layout params but not attached;
            // addView below attaches it.
            View row = LayoutInflater.from(this).inflate(R.layout.item_feedback, historyLl, false);
            ((TextView) row.findViewById(R.id.tv_time)).setText(feedback.time_text);
            ((TextView) row.findViewById(R.id.tv_content)).setText(feedback.content);
            TextView reply = row.findViewById(R.id.tv_reply);
            // TextUtils.isEmpty is true for null as well as "", so a message with no answer yet
            // hides the reply line.
            reply.setVisibility(TextUtils.isEmpty(feedback.reply) ? View.GONE : View.VISIBLE);
            reply.setText(feedback.reply);
            historyLl.addView(row);
        }
    }

    @Override
    public void onSubmitted() {
        // Only the message text is cleared; the contact stays filled for a next message.
        contentEt.setText("");
        showToast("提交成功，感谢您的反馈");
    }
}
