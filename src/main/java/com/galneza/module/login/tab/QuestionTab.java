package com.galneza.module.login.tab;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

/**
 * Reset by security question: the account's question is fetched, then its answer and a new
 * password reset it.
 */
public class QuestionTab extends BaseTab {
    private EditText accountInput, answerInput, passwordInput;
    private TextView questionView, checkButton, resetButton;
    private QuestionTabCallback callback;
    /**
     * Set only by setQuestions. The reset sends these, not the current text of the account field.
     */
    private String userName;
    private String question;

    public QuestionTab(Context context) {
        super(context);
    }

    @Override
    protected String getLayoutName() {
        return "sjviewpage_find_pwd_security";
    }

    @Override
    protected void initViews() {
        accountInput = (EditText) findView("et_userName_sec");
        checkButton = (TextView) findView("btn_check");
        questionView = (TextView) findView("tv_sec");
        answerInput = (EditText) findView("et_sec_ans");
        passwordInput = (EditText) findView("et_pwd_sec");
        resetButton = (TextView) findView("btn_pwd_sec");
    }

    public void setCallback(QuestionTabCallback callback) {
        this.callback = callback;
    }

    /** Shows the first security question of the account. */
    public void setQuestions(String userName, List<String> questions) {
        this.userName = userName;
        // Only the first question is kept. An empty list clears it, which blocks the reset until a
        // new lookup.
        this.question = questions.isEmpty() ? null : questions.get(0);
        questionView.setText(question == null ? "" : question);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        checkButton.setOnClickListener(listener);
        resetButton.setOnClickListener(listener);
    }

    /**
     * Returns true after any toast as well, so the click stops at this tab.
     */
    @Override
    public boolean handleClick(int viewId) {
        if (viewId == checkButton.getId()) {
            String account = accountInput.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                Toast.makeText(context, "请输入账号", Toast.LENGTH_SHORT).show();
            } else {
                callback.onQuestionRequested(account);
            }
            return true;
        } else if (viewId == resetButton.getId()) {
            String answer = answerInput.getText().toString().trim();
            String password = passwordInput.getText().toString().trim();
            // A reset needs a fetched question before the answer and password are even checked.
            if (TextUtils.isEmpty(question)) {
                Toast.makeText(context, "请先查询密保问题", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(answer) || TextUtils.isEmpty(password)) {
                Toast.makeText(context, "请填写完整信息", Toast.LENGTH_SHORT).show();
            } else {
                // The user name is the one looked up, even if the account field changed since.
                callback.submitQuestionReset(userName, question, answer, password);
            }
            return true;
        }
        return false;
    }
}
