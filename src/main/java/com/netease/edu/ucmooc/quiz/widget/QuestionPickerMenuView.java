/*
 * A panel that shows one numbered grid cell per entry of logic.getQuestionStates(), with a submit
 * button under the grid while the paper is not yet submitted. Each constructor inflates the layout
 * and then wires the grid's item clicks through to the listener set from outside. setLogic must
 * come before refresh(), because refresh() and every adapter method read logic directly. refresh()
 * reattaches the adapter, shows or hides the submit button and sets the bottom padding to match.
 * The adapter styles each cell from its state and, with more than seven rows of questions, caps
 * the grid height once.
 */
package com.netease.edu.ucmooc.quiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.util.ViewUtils;
import com.netease.edu.ucmooc.quiz.logic.QuizLogic;
import com.netease.framework.ui.adapter.ViewHolder;
import com.netease.framework.util.DisplayUtil;

public class QuestionPickerMenuView extends RelativeLayout {
    private GridView questionsGrid;
    private View submitButton;
    private QuestionGridAdapter adapter;
    private OnQuestionItemClickListener itemClickListener;
    private OnSubmitClickListener submitListener;
    /**
     * Becomes true on the first resize and is never reset, so the grid keeps the height from that
     * first measured cell even if a later refresh changes the question count.
     */
    private boolean heightAdjusted = false;
    /**
     * Null until setLogic; refresh(), getCount(), getItem() and getView() all dereference it
     * without a check.
     */
    private QuizLogic logic;

    public QuestionPickerMenuView(Context context) {
        super(context);
        inflate(context, R.layout.view_question_picker_menu, this);
        initViews();
    }

    public QuestionPickerMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_question_picker_menu, this);
        initViews();
    }

    public QuestionPickerMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_question_picker_menu, this);
        initViews();
    }

    /**
     * Grid clicks call this listener with no null check, so it must be set before the grid can be
     * tapped.
     */
    public void setOnQuestionGridItemClickListener(OnQuestionItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Only the unsubmitted branch of refresh() installs the click handler that calls this, so it
     * must be set before refresh().
     */
    public void setOnSubmitBtnClick(OnSubmitClickListener listener) {
        this.submitListener = listener;
    }

    public void setLogic(QuizLogic logic) {
        this.logic = logic;
    }

    /**
     * Padding is set here before the grid lays out its cells, so the first resize in getView
     * already counts the 18dp or 10dp bottom padding chosen below.
     */
    public void refresh() {
        questionsGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (!logic.getPaper().hasSubmitted()) {
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitListener.onSubmit();
                }
            });
            questionsGrid.setPadding(
                    questionsGrid.getPaddingLeft(),
                    questionsGrid.getPaddingTop(),
                    questionsGrid.getPaddingRight(),
                    DisplayUtil.dpToPx(getContext(), 18.0F));
        } else {
            submitButton.setVisibility(View.GONE);
            questionsGrid.setPadding(
                    questionsGrid.getPaddingLeft(),
                    questionsGrid.getPaddingTop(),
                    questionsGrid.getPaddingRight(),
                    DisplayUtil.dpToPx(getContext(), 10.0F));
        }
    }

    /**
     * Must run after inflate, because the grid and the button are looked up among the inflated
     * children.
     */
    private void initViews() {
        questionsGrid = (GridView) findViewById(R.id.questions_grid);
        submitButton = findViewById(R.id.paper_submit);
        adapter = new QuestionGridAdapter();
        questionsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClickListener.onItemClick(parent, view, position, id);
            }
        });
    }

    private class QuestionGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return logic.getQuestionStates().size();
        }

        @Override
        public Object getItem(int position) {
            return logic.getQuestionStates().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are stable only while the state list keeps
            // its order.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.grid_item_question, null);
            }
            TextView indexText = (TextView) ViewHolder.get(convertView, R.id.question_index);
            // Labels are 1-based: position 0 shows "1".
            indexText.setText(position + 1 + "");
            // White is reset on every call because a recycled cell may still carry the black text
            // of a grey cell.
            indexText.setTextColor(getResources().getColor(R.color.color_ffffff));
            if (!logic.getPaper().hasSubmitted()) {
                // equals(0) matches only an Integer 0, so any other value, including a
                // non-Integer, falls to the grey style before submission and the wrong style after
                // it.
                if (getItem(position).equals(0)) {
                    indexText.setBackgroundResource(R.drawable.selector_question_right);
                } else {
                    indexText.setTextColor(getResources().getColor(R.color.color_000000));
                    indexText.setBackgroundResource(R.drawable.selector_question_grey);
                }
            } else {
                if (getItem(position).equals(0)) {
                    indexText.setBackgroundResource(R.drawable.selector_question_right);
                } else {
                    indexText.setBackgroundResource(R.drawable.selector_question_wrong);
                }
            }

            // Limit the grid to seven rows once, using the measured item height
            if (getCount() > questionsGrid.getNumColumns() * 7 && !heightAdjusted) {
                ViewUtils.measureView(convertView);
                resizeGrid(convertView.getMeasuredHeight());
            }
            return convertView;
        }

        /**
         * The cast requires the grid's parent in the layout to be a LinearLayout. Example: a cell
         * 120px high with top padding 20 and bottom padding 54 gives 120*7+54+20 = 914px.
         */
        private void resizeGrid(int itemHeight) {
            // The flag is set before the null check, so a missing grid is never retried.
            heightAdjusted = true;
            if (questionsGrid != null) {
                LinearLayout.LayoutParams params =
                        (LinearLayout.LayoutParams) questionsGrid.getLayoutParams();
                params.height = itemHeight * 7
                        + questionsGrid.getPaddingBottom()
                        + questionsGrid.getPaddingTop();
                questionsGrid.setLayoutParams(params);
            }
        }
    }

    public interface OnQuestionItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnSubmitClickListener {
        public void onSubmit();
    }
}
