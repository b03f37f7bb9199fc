/*
 * Shows one level of a chapter tree read from the question database and routes each tap. A branch
 * entry opens another instance of this screen one level deeper. A knowledge-point entry first
 * checks the user's answer records, then either opens the answering screen or offers to wipe those
 * records and start again. A shared preference value ("0", "1" or "2") acts as a small state
 * machine across repeated emissions of the live records query, deciding which emission may open
 * the answering screen. Both kinds of child screen are started through one result launcher, and a
 * RESULT_OK reply redraws the list.
 */
package com.syrovik.question.jiankangguanlishi.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syrovik.question.jiankangguanlishi.R;
import com.syrovik.question.jiankangguanlishi.database.business.room.BusinessDatabase;
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.ErrorRecord;
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.MkQuestion;
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Records;
import com.syrovik.question.jiankangguanlishi.database.question.DatabaseUtils;
import com.syrovik.question.jiankangguanlishi.database.question.room.dao.ListBeanDatabaseDao;
import com.syrovik.question.jiankangguanlishi.database.question.room.entity.ListBean;
import com.syrovik.question.jiankangguanlishi.databinding.ActivityTopicListBinding;
import com.syrovik.question.jiankangguanlishi.utils.AESUtils;
import com.syrovik.question.jiankangguanlishi.utils.ConstantUtils;
import com.syrovik.question.jiankangguanlishi.utils.LogUtils;
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;
import com.syrovik.question.jiankangguanlishi.view.adapter.ChapterListAdapter;
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity;
import com.syrovik.question.jiankangguanlishi.widget.dialog.QuestionModeDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * 目录列表界面
 */
public class ChapterListActivity extends BaseActivity<ActivityTopicListBinding> {
    //题目目录code
    public static final String KEY_CHAPTER_CODE = "topicCode";
    //目录title
    public static final String KEY_CHAPTER_TITLE = "topicTitle";
    //所有目录上级id
    public static final String KEY_CHAPTER_PARENT_ID_ALl = "parentIdAll";
    //目录的总题目数
    public static final String KEY_CHAPTER_QUESTION_TOTAL_COUNT = "questionTotalCount";
    //用户答案
    public static final String KEY_CHAPTER_QUESTION_USER_ANSWER = "userAnswer";
    //记录多少
    public static final String KEY_RECORD_LENGTH = "recordLength";
    //记录的题目id
    public static final String KEY_RECORD_QUESTIONIDS = "recordQuestionIds";

    /**
     * Recreated by initRecyclerView on every initData call, which onResume triggers, so the
     * launcher callback refreshes whichever adapter is current.
     */
    private ChapterListAdapter adapter;
    /**
     * Code of the chapter whose children are listed; it is taken from the KEY_CHAPTER_CODE extra
     * and forwarded to children under the plain "parentChapterCode" key.
     */
    private String parentChapterCode = "";
    /**
     * Comma-joined path of ancestor codes; each tap appends the tapped code, so a path "a" and a
     * tapped code "b" are passed down as "a,b".
     */
    private String parentIdAll = "";
    /**
     * Read from preferences on each initData and used as the second filter of the chapter query.
     */
    private String typeId = "";
    /**
     * Holds the live records query of the last tapped knowledge point; it is disposed and replaced
     * on the next such tap and disposed in onDestroy, so this field drives navigation from one
     * query at a time.
     */
    private Disposable recordsDisposable; // 点击小节后对其做题记录的查询
    /**
     * Shared by nested chapter lists and the answering screen; a nested list replies RESULT_OK
     * from onBack, and any RESULT_OK redraws the existing rows without re-querying the chapter
     * list.
     */
    private final ActivityResultLauncher<Intent> startToAnswerQuestion = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            adapter.notifyDataSetChanged();
        }
    });

    @Override
    public ActivityTopicListBinding setLayoutViewBinding() {
        return ActivityTopicListBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initData() {
        // Extras are read again on every resume because onResume calls initData; a missing extra
        // leaves the field null.
        parentChapterCode = getIntent().getStringExtra(KEY_CHAPTER_CODE);
        parentIdAll = getIntent().getStringExtra(KEY_CHAPTER_PARENT_ID_ALl);

        typeId = PreferenceUtils.getInstance().getTypeId();

        Log.d("", "initData: " + typeId);

        String title = getIntent().getStringExtra(KEY_CHAPTER_TITLE);
        if (title == null) {
            title = "";
        }
        // The bar's end title gets a leading icon and opens the mode dialog through
        // doClickTitleBarEndTitle.
        initTitleBar(title, true, true, "自学模式");
        tvTitleBarEndTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.setting, 0, 0, 0);
        // The adapter must exist before the query below, because its callback writes into it.
        initRecyclerView();

        getChapterList(parentChapterCode, typeId);
    }

    /**
     * Runs the child-chapter query on the io scheduler and hands the resulting list to the adapter
     * on the main thread.
     */
    private void getChapterList(String parentCode, String typeId) {

        ListBeanDatabaseDao.getInstance()
                .getChapterList(DatabaseUtils
                        .getInstance()
                        .getDatabase(ChapterListActivity.this), parentCode, typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> {
                            adapter.setList(list);
                        }
                );
    }

    private void initRecyclerView() {
        // The anonymous manager only overrides canScrollVertically to return true, so vertical
        // scrolling is allowed whatever the base rule would decide.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        binding.rvTopicList.setLayoutManager(layoutManager);

        adapter = new ChapterListAdapter(R.layout.item_chapter_list);
        adapter.setAnswerQuestionMode(1);
        binding.rvTopicList.setAdapter(adapter);
        // Flag 1 marks a knowledge point that holds questions; any other flag is treated as a
        // branch and opens a deeper list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ListBean listBean = (ListBean) adapter.getData().get(position);
            String title = listBean.getTitle();
            String parentCode = listBean.getCode();
            boolean isKnowledgePoint = listBean.getFlag() == 1;
            // The same buffer is reused by every emission of the query below, which is why it is
            // cleared before each build.
            StringBuffer stringBuffer = new StringBuffer();
            int questionCount = listBean.getSubjectNum();
            // Every tap restarts the state at "0", so a leftover "1" or "2" from an earlier tap
            // cannot block this one.
            PreferenceUtils.getInstance().setChapterTime("0");
            if (isKnowledgePoint) {
                if (recordsDisposable != null) {
                    recordsDisposable.dispose(); // 上一次点击的查询不再跟随记录的变化
                }
                // Live query of this user's records for the tapped code; its callback runs again
                // each time the result is re-emitted, such as after records are deleted.
                recordsDisposable = BusinessDatabase.getInstance(this).getRecordsDao().getQuestionListByItemCode(PreferenceUtils.getInstance().getUserId(), parentCode)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(records -> {
                            // State "2" means a restart was confirmed; once the deletions leave no
                            // records, the state falls back to "0". This same emission then opens
                            // the answering screen, because zero records are fewer than a positive
                            // questionCount.
                            if (PreferenceUtils.getInstance().getChapterTime().equals("2") && records.isEmpty()) {
                                PreferenceUtils.getInstance().setChapterTime("0"); // 重新答题：记录已全部删除，再进入答题
                            }
                            String questionIds;
                            stringBuffer.setLength(0);
                            if (!records.isEmpty()) {
                                // Joins the ids with a trailing comma, then drops the last
                                // character: ids 5 and 9 give "5,9," and then "5,9".
                                for (int j = 0; j < records.size(); j++) {
                                    stringBuffer.append(records.get(j).questionId);
                                    stringBuffer.append(",");
                                }
                                questionIds = stringBuffer.toString().substring(0, stringBuffer.length() - 1);
                            } else {
                                questionIds = "";
                            }
                            // Only state "0" acts; emissions in state "1", or in state "2" while
                            // records remain, are ignored.
                            if (PreferenceUtils.getInstance().getChapterTime().equals("0")) {
                                // All questions answered: with 20 records and a questionCount of
                                // 20, the user is offered a restart instead of the answering
                                // screen.
                                if (records.size() >= questionCount) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(this)
                                            .setTitle("温馨提示")
                                            .setMessage("您已做完本章节，是否需要重新答题？");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            LogUtils.logInfo("*********clear**************");
                                            PreferenceUtils.getInstance().setChapterTime("2"); // 删除中的记录不进入答题
                                            // Deletion is asynchronous; the live query above
                                            // re-emits as rows disappear, and the empty emission
                                            // in state "2" leads to answering.
                                            removeRecordByUserIdAndItemCode(parentCode);
                                        }
                                    });
                                    builder.setNegativeButton("取消", null);
                                    builder.create();
                                    builder.show();
                                } else {
                                    // Set before launching, so further emissions of the
                                    // still-active query do not open the screen again.
                                    PreferenceUtils.getInstance().setChapterTime("1");
                                    Intent intent = new Intent(ChapterListActivity.this, AnswerQuestionActivity.class);
                                    intent.putExtra(KEY_CHAPTER_CODE, parentCode);
                                    intent.putExtra("currentIndexId", 0);
                                    intent.putExtra(KEY_CHAPTER_TITLE, AESUtils.decode(title));
                                    intent.putExtra(KEY_CHAPTER_PARENT_ID_ALl, parentIdAll + "," + parentCode);
                                    intent.putExtra(KEY_CHAPTER_QUESTION_TOTAL_COUNT, questionCount);
                                    intent.putExtra("questionRecordMode", AnswerQuestionActivity.MODE_PRACTISE_STUDY);
                                    intent.putExtra("parentChapterCode", parentChapterCode);
                                    intent.putExtra(KEY_RECORD_LENGTH, records.size());
                                    intent.putExtra(KEY_RECORD_QUESTIONIDS, questionIds);
                                    intent.putExtra("questionSingle", "all");
                                    startToAnswerQuestion.launch(intent);
                                }
                            }
                        });
            } else {
                // Branch: opens this same screen one level deeper with the child's code, decoded
                // title and extended path; its RESULT_OK reply from onBack refreshes this list
                // through the launcher.
                Intent intent = new Intent(this, ChapterListActivity.class);
                intent.putExtra(KEY_CHAPTER_CODE, parentCode);
                intent.putExtra(KEY_CHAPTER_TITLE, AESUtils.decode(title));
                intent.putExtra(KEY_CHAPTER_PARENT_ID_ALl, parentIdAll + "," + parentCode);
                intent.putExtra(KEY_CHAPTER_QUESTION_TOTAL_COUNT, questionCount);
                intent.putExtra("questionRecordMode", AnswerQuestionActivity.MODE_PRACTISE_STUDY);
                intent.putExtra("parentChapterCode", parentChapterCode);
                intent.putExtra("questionSingle", "all");
                startToAnswerQuestion.launch(intent);
            }
        });
    }

    /**
     * Takes one snapshot of each of three record sets for the user and item code and deletes their
     * rows. The three reads and their deletions run independently, with no order between them.
     */
    private void removeRecordByUserIdAndItemCode(String itemCode){
        BusinessDatabase.getInstance(this).getRecordsDao().getQuestionListByItemCode(PreferenceUtils.getInstance().getUserId(), itemCode)
                .firstElement() // 只删除当前的记录，不再跟随之后的新记录
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(records -> removeRecord(records, itemCode));
        BusinessDatabase.getInstance(this).getErrorRecordDao().getQuestionListByItemCode(PreferenceUtils.getInstance().getUserId(), itemCode)
                .firstElement()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::removeErrorRecord);
        BusinessDatabase.getInstance(this).getMkQuestionDao().getMkQuestionListByItemCode(PreferenceUtils.getInstance().getUserId(), itemCode)
                .firstElement()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::removeMkQuestion);
    }

    /**
     * Each row is deleted by its own call whose result is ignored; an empty list deletes nothing.
     */
    private void removeErrorRecord(List<ErrorRecord> errorRecordList) {
        for (ErrorRecord errorRecord : errorRecordList) {
            BusinessDatabase.getInstance(ChapterListActivity.this).getErrorRecordDao().removeRecord(errorRecord)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe();

        }
    }

    private void removeMkQuestion(List<MkQuestion> mkQuestionList) {
        for (MkQuestion mkQuestion : mkQuestionList) {
            BusinessDatabase.getInstance(ChapterListActivity.this).getMkQuestionDao().removeMkQuestionRecord(mkQuestion)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }

    /**
     * Besides deleting the snapshot rows one by one, also deletes the user's MkQuestion rows for
     * this code in a single call.
     */
    private void removeRecord(List<Records> recordsList, String parentCode) {
        for (Records record : recordsList) {
            BusinessDatabase.getInstance(ChapterListActivity.this).getRecordsDao().removeRecord(record)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
        BusinessDatabase.getInstance(ChapterListActivity.this).getMkQuestionDao().removeMkQuestionByCode(PreferenceUtils.getInstance().getUserId(), parentCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public void onBack() {
        // RESULT_OK tells a parent list that started this screen through startToAnswerQuestion to
        // redraw its rows.
        super.onBack();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void doClickTitleBarEndTitle() {
        super.doClickTitleBarEndTitle();
        // Opens the mode dialog with defaults from ConstantUtils; this screen does not read the
        // dialog's outcome.
        QuestionModeDialog
                .create(this)
                .setDefaultCountType(ConstantUtils.DEFAULT_QUESTION_COUNT_TYPE_CURRENT_COUNT)
                .setDefaultModeType(ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE)
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the live records query, so its callback cannot open dialogs or screens after the
        // activity is gone.
        if (recordsDisposable != null) {
            recordsDisposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs the whole setup, including a fresh adapter and chapter query, so the list is
        // re-read from the database each time the screen returns to the foreground.
        initData();
    }
}
