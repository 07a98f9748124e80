/*
 * Shows a quiz one question per WebView page. QuizLogic loads the paper, holds questions, answers
 * and submission, and reports through the fragment's handler; showQuestion then loads the page for
 * the chosen question. A page reaches the app through the quizBridge object, whose calls pass on
 * to the bridge handlers only while pageTrusted is set. onEventMainThread takes JsRequest events
 * from the EventBus, answering a question info request by calling window.onQuestionInfo in the
 * page, or storing a given answer in the logic. The picker, the prev and next buttons and the
 * indicator all read and move the same currentIndex.
 */
package com.netease.edu.ucmooc.quiz.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;

import com.netease.edu.bridge.BridgeMessage;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.browser.jsbridge.JsBridgeHandler;
import com.netease.edu.ucmooc.browser.jsbridge.JsGetQuestionInfo;
import com.netease.edu.ucmooc.browser.jsbridge.JsSubmitAnswer;
import com.netease.edu.ucmooc.config.UrlHelper;
import com.netease.edu.ucmooc.event.BusEvent;
import com.netease.edu.ucmooc.player.presenter.PlayerPresenter;
import com.netease.edu.ucmooc.player.ui.ActivityPlayer;
import com.netease.edu.ucmooc.quiz.logic.QuizLogic;
import com.netease.edu.ucmooc.quiz.model.MocQuestionDto;
import com.netease.edu.ucmooc.quiz.widget.QuestionPickerMenuView;
import com.netease.edu.ucmooc.quiz.widget.QuestionsIndicatorBar;
import com.netease.edu.ucmooc.util.ToastUtil;
import com.netease.framework.fragment.BaseFragment;
import de.greenrobot.event.EventBus;

/**
 * A quiz unit. Each question is a page of the quiz site; the page asks the app for its question
 * and hands back the answer over the JS bridge (window.quizBridge). The answer card lists the
 * questions and hands the paper in.
 */
public class QuizFragment extends BaseFragment {
    /**
     * %s takes the id of a question from the loaded paper.
     */
    private static final String QUESTION_URL = "http://www.learning-site.example/course/question.htm?qId=%s";
    private static final String QUESTION_ORIGIN = "http://www.learning-site.example/";

    public interface OnQuestionIndexChangedListener {
        void onQuestionIndexChanged(int mCurPollIndex, int mTotalPollCount);
    }

    private QuizLogic logic;
    private WebView webView;
    private QuestionPickerMenuView picker;
    private QuestionsIndicatorBar indicator;
    private OnQuestionIndexChangedListener indexListener;
    private int paperType;
    private int currentIndex;
    /**
     * Volatile because the WebView client writes it while the bridge methods, which WebView calls
     * on its own thread, read it.
     */
    private volatile boolean pageTrusted;

    public static QuizFragment newInstance(long testId, int paperType, long answerFormId, int questionIndex) {
        QuizFragment fragment = new QuizFragment();
        Bundle args = new Bundle();
        args.putLong("test_id", testId);
        args.putInt("paper_type", paperType);
        args.putLong("answer_form_id", answerFormId);
        args.putInt("question_index", questionIndex);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnQuestionIndexChangedListener(OnQuestionIndexChangedListener listener) {
        indexListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle args = getArguments();
        paperType = args.getInt("paper_type");
        // A negative index starts at the first question; an index that is too high is capped once
        // the paper is loaded.
        currentIndex = Math.max(args.getInt("question_index"), 0);
        // The host must be ActivityPlayer, since the course and term ids come from its player
        // presenter.
        PlayerPresenter presenter = ((ActivityPlayer) getActivity()).getContentPlayer();
        logic = new QuizLogic(new Handler(this), presenter.getCourseId(), presenter.getTermId(),
                args.getLong("test_id"), args.getLong("answer_form_id"));
        // Loading starts before the views exist; the answer arrives through handleMessage, and
        // showQuestion and refreshStates return early while their views are null.
        logic.load();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_quiz, container, false);
        indicator = (QuestionsIndicatorBar) root.findViewById(R.id.quiz_indicator);
        picker = (QuestionPickerMenuView) root.findViewById(R.id.quiz_picker);
        webView = (WebView) root.findViewById(R.id.quiz_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Set again on every page start from the URL: only pages under QUESTION_ORIGIN let
                // bridge calls through, so loading any other page shuts the bridge.
                pageTrusted = url != null && url.startsWith(QUESTION_ORIGIN);
                super.onPageStarted(view, url, favicon);
            }
        });
        // The bridge object is exposed to whatever page the WebView loads; the pageTrusted check
        // inside it is what limits which pages can use it.
        webView.addJavascriptInterface(new QuizBridge(), "quizBridge");
        picker.setLogic(logic);
        picker.setOnQuestionGridItemClickListener(new QuestionPickerMenuView.OnQuestionItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                picker.setVisibility(View.GONE);
                showQuestion(position);
            }
        });
        picker.setOnSubmitBtnClick(new QuestionPickerMenuView.OnSubmitClickListener() {
            @Override
            public void onSubmit() {
                picker.setVisibility(View.GONE);
                logic.submit();
            }
        });
        root.findViewById(R.id.quiz_picker_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card has nothing to list until the paper has loaded.
                if (logic.getPaper() == null) {
                    return;
                }
                picker.refresh();
                // The button toggles the card, refreshing it first so it shows the current answer
                // states.
                picker.setVisibility(picker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        root.findViewById(R.id.quiz_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Out-of-range indexes are ignored by showQuestion, so prev on the first question
                // and next on the last do nothing.
                showQuestion(currentIndex - 1);
            }
        });
        root.findViewById(R.id.quiz_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuestion(currentIndex + 1);
            }
        });
        return root;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case QuizLogic.MSG_PAPER_LOADED:
                refreshStates();
                // Example: a saved index of 9 on a 5-question paper shows index 4, the last
                // question; an empty paper gives -1, which showQuestion ignores.
                showQuestion(Math.min(currentIndex, logic.getQuestionCount() - 1));
                return true;
            case QuizLogic.MSG_LOAD_FAILED:
                ToastUtil.show("测验加载失败");
                return true;
            case QuizLogic.MSG_SUBMITTED:
                ToastUtil.show("提交成功");
                return true;
            case QuizLogic.MSG_SUBMIT_FAILED:
                ToastUtil.show("提交失败，请稍后重试");
                return true;
            default:
                return false;
        }
    }

    private void showQuestion(int index) {
        // Also returns before the views exist or while the paper has no questions.
        if (webView == null || index < 0 || index >= logic.getQuestionCount()) {
            return;
        }
        currentIndex = index;
        // Set before loadUrl so the bridge is open for the new question page at once;
        // onPageStarted then sets it again from the actual URL.
        pageTrusted = true;
        webView.loadUrl(UrlHelper.buildUrl(String.format(QUESTION_URL, logic.getQuestion(index).getId())));
        if (indexListener != null) {
            // Listeners get a zero-based index and the question count.
            indexListener.onQuestionIndexChanged(index, logic.getQuestionCount());
        }
    }

    private void refreshStates() {
        if (indicator == null) {
            return;
        }
        // Status 1 marks a submitted paper and 0 one that is not; the colour flags come from
        // QuizLogic.getQuestionStates.
        indicator.setStatus(logic.getPaper().hasSubmitted() ? 1 : 0);
        indicator.setColorFlags(logic.getQuestionStates());
        indicator.invalidate();
        if (picker.getVisibility() == View.VISIBLE) {
            picker.refresh();
        }
    }

    public void onEventMainThread(BusEvent event) {
        // Requests that come before the paper loads, and events with other payload types, are
        // ignored.
        if (logic.getPaper() == null || !(event.data instanceof BusEvent.JsRequest)) {
            return;
        }
        BridgeMessage message = ((BusEvent.JsRequest) event.data).message;
        switch (event.type) {
            case 2049:
                JsGetQuestionInfo.Params params = JsGetQuestionInfo.Params.fromJson(message.body);
                // An id that is not in the paper gives -1, and the page gets no answer.
                int index = params == null ? -1 : logic.indexOf(params.qId);
                if (index < 0) {
                    return;
                }
                MocQuestionDto question = logic.getQuestion(index);
                JsGetQuestionInfo.ReturnObject info = new JsGetQuestionInfo.ReturnObject();
                info.question = question;
                info.answer = logic.getAnswer(question.getId());
                info.index = index;
                info.paperType = paperType;
                // The question, its stored answer, its index and the paper type go back to the
                // page as JSON through window.onQuestionInfo.
                webView.loadUrl("javascript:window.onQuestionInfo(" + JsGetQuestionInfo.ReturnObject.toJson(info) + ")");
                break;
            case 2050:
                JsSubmitAnswer.Params answer = JsSubmitAnswer.Params.fromJson(message.body);
                // Answers are stored only while the paper is not submitted, so a submitted paper's
                // answers stay fixed.
                if (answer != null && answer.answer != null && !logic.getPaper().hasSubmitted()) {
                    logic.setAnswer(answer.answer);
                    refreshStates();
                }
                break;
            default:
                break;
        }
    }

    /**
     * What the question page calls; each call goes to its bridge handler.
     */
    public class QuizBridge {
        @JavascriptInterface
        public void getQuestionInfo(String body) {
            handle(new JsGetQuestionInfo(), body);
        }

        @JavascriptInterface
        public void submitAnswer(String body) {
            handle(new JsSubmitAnswer(), body);
        }

        private void handle(JsBridgeHandler handler, String body) {
            // Calls made while a page outside QUESTION_ORIGIN is loaded are dropped without a
            // reply.
            if (!pageTrusted) {
                return;
            }
            BridgeMessage message = new BridgeMessage();
            message.body = body;
            // The third argument is null; the handler gets the activity and a message carrying the
            // page's body string.
            handler.handle(getActivity(), message, null);
        }
    }
}
