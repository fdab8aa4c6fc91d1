/*
 * Hosts a live classroom session through the RtComp/RtSdk library. startGenseeLive opens it with a
 * serialized entity, init builds an InitParam from that entity, onStart creates the RtComp, and
 * onInited passes the returned string to simpleImpl.joinWithParam. RtResultDesc then adds the
 * video fragment and the document fragment into their two frame layouts. Vote callbacks swap
 * pptLayout for questionLayout, list the first question's answers in a RecyclerView and submit the
 * choice through rtSdk.voteSubmit. onDestroy saves the last submitted question in SPUtil so that a
 * republished identical question is skipped; leaving goes through leaveCast after errors, the
 * close dialog or a "Socket" EventBus message.
 */
package com.example.administrator.crossingschool.gensee;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.LiveUrlEntity;
import com.example.administrator.crossingschool.gensee.adapter.GenseeLiveQuestionAdapter;
import com.example.administrator.crossingschool.gensee.genseeFragment.FragmentRtGenseeDoc;
import com.example.administrator.crossingschool.gensee.genseeFragment.FragmentRtLiveVideo;
import com.example.administrator.crossingschool.gensee.geseeInterface.RtIvotecallBackInterface;
import com.example.administrator.crossingschool.gensee.geseeInterface.RtSimpleImplInterface;
import com.example.administrator.crossingschool.interfaceinfo.ScreenDisplay;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.EventBusMsg;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.gensee.callback.IVoteCallBack;
import com.gensee.card.Card;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.net.RtComp;
import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.vote.VoteAnswer;
import com.gensee.vote.VoteGroup;
import com.gensee.vote.VoteQuestion;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives RtComp init results, the Rt* events from RtSimpleImplClass, vote callbacks and the
 * ScreenDisplay close actions. Each UI change inside these callbacks is posted with runOnUiThread,
 * so it runs on the main thread whichever thread calls it.
 */
public class GenseeRtActivity extends BaseActivity implements RtComp.Callback, ScreenDisplay, RtSimpleImplInterface, RtIvotecallBackInterface, IVoteCallBack {
    /**
     * The view fields below are assigned by GenseeRtActivity_ViewBinding from the layout returned
     * by getContentView, and are set back to null by unbind.
     */
    @BindView(R.id.fl_live_gensee)
    FrameLayout flLiveGensee;
    @BindView(R.id.ppt_layout)
    FrameLayout pptLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.questionTitle)
    TextView questionTitle;
    @BindView(R.id.questRecycle)
    RecyclerView questRecycle;
    @BindView(R.id.questionLayout)
    RelativeLayout questionLayout;
    private FragmentRtGenseeDoc mDocFragment;
    private FragmentRtLiveVideo mViedoFragment;
    /**
     * Non-null only between onStart and leaveCast; leaveCast nulls it, so onDestroy does not leave
     * a second time.
     */
    private RtComp rtComp;
    /**
     * Set by RtUserInfo; onBackPressed treats null as not yet joined.
     */
    private UserInfo self;
    private RtSimpleImplClass simpleImpl;
    /**
     * Filled by initInitParam and read by onStart, which creates rtComp only when this is
     * non-null.
     */
    private InitParam mInitParam;
    private LiveUrlEntity.EntityBean entity;
    private RtDocListener rtDocListener;
    private RtSdk rtSdk;
    /**
     * Submit footer of the question list, created together with the adapter and shown again for
     * each new question.
     */
    private View footerView;
    /**
     * Answer options of the question currently shown, handed to the adapter.
     */
    private List<VoteAnswer> genseeOpotion;
    /**
     * Created on the first published question and reused for later ones through setNewData.
     */
    private GenseeLiveQuestionAdapter questionAdapter;
    /**
     * First question of the last group reported by onVoteSubmit; onDestroy persists its text and
     * id for onVotePublish to compare against.
     */
    private VoteQuestion voteSubmitList;

    @Override
    protected int getContentView() {
        return R.layout.activity_gensee_rt;
    }

    @Override
    protected BasePresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }

    /**
     * Stores the entity under the "entity" key that init reads back with getSerializableExtra.
     */
    public static void startGenseeLive(Context mContext, LiveUrlEntity.EntityBean entity) {
        Intent genseeIntent = new Intent(mContext, GenseeRtActivity.class);
        genseeIntent.putExtra("entity", entity);
        mContext.startActivity(genseeIntent);
    }


    /**
     * Registers for EventBus, which onDestroy balances with unregister, then reads the entity and
     * wires the SDK. rtSdk comes from simpleImpl, so simpleImpl must exist before the doc and vote
     * callbacks are set on rtSdk.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        //保持亮屏操作
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //答题卡
        questRecycle.setLayoutManager(new LinearLayoutManager(this));

        // Precondition: the intent carries the entity; without it, getNickName below throws a
        // NullPointerException.
        entity = (LiveUrlEntity.EntityBean) getIntent().getSerializableExtra("entity");
        if (mInitParam == null) {
            mInitParam = new InitParam();
        }
        tvTitle.setText(entity.getNickName());
        //其他需要的 初始化操作
        simpleImpl = new RtSimpleImplClass(this);
        rtDocListener = new RtDocListener(this);
        rtSdk = simpleImpl.getRtSdk();
        rtSdk.setDocCallback(rtDocListener);
        rtSdk.setVoteCallback(this);
        initInitParam();
    }

    public RtSimpleImplClass getRtSimpleImplClass() {
        return simpleImpl;
    }

    /**
     * The rtComp == null check keeps initWithGensee from running again each time the activity
     * returns to the foreground. The component gets the application context rather than the
     * activity, and its result comes back in onInited or onErr.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (mInitParam != null && rtComp == null) {
            //初始化组件
            rtComp = new RtComp(getApplicationContext(), this);
            //连接初始化参数
            rtComp.initWithGensee(mInitParam);
        }

    }


    /**
     * 配置 初始化的参数
     */
    private void initInitParam() {
        // Copies domain, number and nickname from the entity and uses the student client token as
        // the join password; the service type is TRAINING for every room.
        String mDomain;
        mDomain = entity.getDomain();
        Log.i("TAG", "domain=" + mDomain + "==" + entity.getNumber());
        mInitParam.setDomain(mDomain);
        mInitParam.setNumber(entity.getNumber());
        mInitParam.setNickName(entity.getNickName());
        mInitParam.setJoinPwd(entity.getStudentClientToken());
        mInitParam.setServiceType(ServiceType.TRAINING);
        Log.i("TAG", "展示互动已进入加载直播=" + entity.getDomain());
    }

    /**
     * Posts the toast to the UI thread so SDK callbacks can call it; when the caller is already on
     * the UI thread, runOnUiThread runs it at once.
     */
    private void showToas(final String err) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.setToast(GenseeRtActivity.this, err);

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Persists the last submitted question before leaving, so that after the room is reopened
        // onVotePublish can skip the same question.
        if (voteSubmitList != null) {
            String m_strText = voteSubmitList.getM_strText();
            String m_strId = voteSubmitList.getM_strId();

            SPUtil.putStringExtra(GenseeRtActivity.this, "voteSubmitList_Text", m_strText);
            SPUtil.putStringExtra(GenseeRtActivity.this, "voteSubmitList_Id", m_strId);
        }
        // Runs leaveCast only if no earlier leave has already cleared rtComp.
        if (rtComp != null) {
            leaveCast();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Log.i("TAG", ".......onDestroy");

    }


    /**
     * EventBusMsg(优先级Priority=100 如果优先级相同，则先注册先执行)
     * sticky :true :新注册的订阅者,EventBus会立刻尝试去处理最新的Sticky事件  false :默认
     * threadMode为POSTING时(默认)，订阅方法与发布事件在同一个Thread中
     */

    @Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.POSTING)
    public void ThreadMode(EventBusMsg Msg) {
        // Only messages of type "Socket" force the leave; with POSTING mode, leaveCast runs on the
        // thread that posted the message.
        if (TextUtils.equals(Msg.type, "Socket")) {
            Log.i("TAG", "直播强制退出。。。。。。。。。。");
            leaveCast();
        }
    }

    /**
     * 退出直播间
     */


    private void leaveCast() {
        // Detaches the callback before dropping rtComp, so later RtComp events no longer reach
        // this activity. simpleImpl.leave(false) runs even when rtComp was already null. finish is
        // not called here but in RtLeaveReason.
        Log.i("TAG", "release  退出的时候请调用");
        if (rtComp != null) {
            rtComp.setCallback(null);
            rtComp = null;
        }
        simpleImpl.leave(false);
    }

    @Override
    public void onBackPressed() {
        Log.i("TAG", "...onKeyDown.....点击返回键关闭直播...");
        // Before the user info arrives, back closes the screen normally; once joined, back only
        // opens the close-live dialog.
        if (self == null) {
            super.onBackPressed();
            Log.i("TAG", "还没有加入的时候直接返回");
        } else {
            new DialogUtil().setContext(this).closeLive(null);
        }
    }


    /**
     * 点击关闭直播按键
     */
    @Override
    public void ScreenClose() {
        Log.i("TAG", "close=点击关闭直播按键");
        new DialogUtil().setContext(this).closeLive(null);
    }

    /**
     * 关闭直播的dialog回调
     */
    @Override
    public void Dialog_Close() {
        Log.i("TAG", " DialogClose 弹出dialog请求释放内存 ");
        leaveCast();
    }

    @Override
    public void RtLeaveReason(final String data) {
        // The only place in this activity that calls finish after a leave; it shows the reason
        // text first.
        Log.i("TAG", "RtEndleaveCast  结束直播后释放内存后  的操作 回调=" + Thread.currentThread().getName());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToas(data);
                finish();
            }
        });

    }

    @Override
    public void RtResultDesc(final String data) {
        // Both fragments are created only here, once the join result arrives, because
        // FragmentRtLiveVideo needs simpleImpl and FragmentRtGenseeDoc needs rtSdk. They are added
        // to fl_live_gensee and ppt_layout in a single transaction.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //Fragment管理
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                //创建直播视频的Fragment
                mViedoFragment = new FragmentRtLiveVideo(simpleImpl, entity.getNickName(), GenseeRtActivity.this);
                //将视频视图放至framelayout中
                fragmentTransaction.add(R.id.fl_live_gensee, mViedoFragment);
                //开启直播视频
                mViedoFragment.setVideoViewVisible(true);
                //PPT Fragment
                mDocFragment = new FragmentRtGenseeDoc(rtSdk, GenseeRtActivity.this);
                fragmentTransaction.add(R.id.ppt_layout, mDocFragment);
                Log.i("TAG", "RtResultDesc===");

                //fragment提交事物
                fragmentTransaction.commit();
            }
        });

        // A result of "JR_OK" becomes a joined-successfully toast; any other value is shown as
        // received.
        showToas(TextUtils.equals(data, "JR_OK") ? "您已加入成功" : data);
    }


    @Override
    public void RtDocJoinConfirm(boolean b) {
        // Precondition: RtResultDesc has already created mDocFragment.
        mDocFragment.setProgressBar(b);
        Logger.e("RtDocJoinConfirm");
    }

    @Override
    public void RtNetWork(byte b) {
        Log.i("TAG", "leverl");
    }


    @Override
    public void screenDisplay(String data) {
        Logger.e("screenDisplay");
    }

    @Override
    public void DocSwitch(String data) {
        Logger.e("DocSwitch");
    }

    @Override
    public void RtUserInfo(UserInfo data) {
        // Storing the user marks the session as joined for onBackPressed.
        self = data;

    }

    @Override
    public void RtLiveState(byte state) {
        if (mViedoFragment != null && rtSdk != null) {
            Log.i("TAG", "rtSdk不等于空。。。=" + rtSdk);
        }
    }


    @Override
    public void RtIvotecallCard() {
        Log.i("wtf", "runOnUiThread");
    }

    @Override
    public void RtonCardEnd() {

        // Restores the default view: document area shown, question panel hidden. The same pair of
        // checks recurs in onViewClicked, onVoteJoinConfirm, onVoteDel, onVoteDeadline and after a
        // successful submit.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("wtf", "runOnUiThread");
                if (!pptLayout.isShown()) {
                    pptLayout.setVisibility(View.VISIBLE);
                }
                if (questionLayout.isShown()) {
                    questionLayout.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * 初始化错误回调
     *
     * @param errno
     */
    @Override
    public void onErr(int errno) {
        Log.e("TAG", "callbalek=" + errno);
        // Each listed code shows its own message and any other code shows the raw number; every
        // case, 0 included, ends in leaveCast.
        switch (errno) {
            case 0:
                showToas("直播间不存在");
                break;
            case -108:
                showToas("第三方认证失败");
                break;
            case -107:
                showToas("initParam 不正确");
                break;
            case -106:
                showToas("请选择正确服务类型（webcast meeting training）");
                break;
            case -104:
                showToas("请检查网络");
                break;
            case -101:
                showToas("连接超时，请重试");
                break;
            case -100:
                showToas("domain不正确");
                break;
            case 4:
                showToas("口令错误");
                break;
            default:
                showToas("初始化错误，错误码：" + errno + ",请查对");
        }
        leaveCast();
    }


    /**
     * 初始化完成回调
     *
     * @param s
     */
    @Override
    public void onInited(String s) {
        // Joins with an empty first argument and the string returned by initialization as the
        // second.
        simpleImpl.joinWithParam("", s);

    }


    ///点击关闭按键
    @OnClick(R.id.live_close)
    public void onViewClicked(View view) {
        // The close button here only hides the question panel and brings back the document area;
        // it does not leave the room.
        switch (view.getId()) {
            case R.id.live_close:
                if (!pptLayout.isShown()) {
                    pptLayout.setVisibility(View.VISIBLE);
                }
                if (questionLayout.isShown()) {
                    questionLayout.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * 加入投票的问答回调
     *
     * @param b
     */
    @Override
    public void onVoteJoinConfirm(final boolean b) {
        Log.i("TAG", "加onVoteJoinConfirm载是否成功===" + b);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a successful vote join resets the panels; false leaves the current view as
                // it is.
                if (b) {
                    if (!pptLayout.isShown()) {
                        pptLayout.setVisibility(View.VISIBLE);
                    }
                    if (questionLayout.isShown()) {
                        questionLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Added votes are ignored; the question panel opens only on onVotePublish.
     */
    @Override
    public void onVoteAdd(VoteGroup voteGroup) {

    }

    @Override
    public void onVoteDel(VoteGroup voteGroup) {
        Log.i("TAG", "onVoteDel 投票被删除通知");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!pptLayout.isShown()) {
                    pptLayout.setVisibility(View.VISIBLE);
                }
                if (questionLayout.isShown()) {
                    questionLayout.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onVotePublish(final VoteGroup voteGroup) {

        Log.i("TAG", "....接受到问答.........onVotePublish....");
        // Both the saved text and the saved id must equal those of the first question for it to be
        // skipped. Example: saved "Q1" with id "7" against a published "Q1" with id "7" returns
        // early, while id "8" shows the question.
        String voteSubmitList_text = SPUtil.getStringExtra(GenseeRtActivity.this, "voteSubmitList_Text", "");
        String voteSubmitList_id = SPUtil.getStringExtra(GenseeRtActivity.this, "voteSubmitList_Id", "");

        List<VoteQuestion> m_questions = voteGroup.getM_questions();
        // Assumes at least one question. Only index 0 is read here, in setGenseQuestion, in
        // submitAnswer and in onVoteSubmit.
        VoteQuestion voteQuestion = m_questions.get(0);

        String m_strText = voteQuestion.getM_strText();
        String m_strId = voteQuestion.getM_strId();
        Log.i("TAG", "voteSubmitList_text=" + voteSubmitList_text + "=m_strText==" + "voteSubmitList_id==m_strId=" + m_strId);

        if (TextUtils.equals(voteSubmitList_text, m_strText) && TextUtils.equals(voteSubmitList_id, m_strId)) {
            Log.i("TAG", "表示这个题哥哥我答过了");
            return;
        } else {

            // Building the panel touches views, so it is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("TAG", "这个题没答过了");
                    setGenseQuestion(voteGroup);

                }
            });

        }

    }

    /**
     * 展示中的问答处理
     *
     * @param voteGroup
     */
    private void setGenseQuestion(VoteGroup voteGroup) {
        // Hides the document area, shows the question panel, then sets the title and type from the
        // first question.
        List<VoteQuestion> m_questions = voteGroup.getM_questions();
        VoteQuestion voteQuestion = m_questions.get(0);
        if (pptLayout.isShown()) {
            pptLayout.setVisibility(View.GONE);
        }
        if (!questionLayout.isShown()) {
            questionLayout.setVisibility(View.VISIBLE);
        }
        // 1: 单选题, 2: 多选题
        int type = -1;
        // "text" and unrecognised types keep type at -1. Only "text" still sets the title, so an
        // unrecognised type leaves the previous question's title in place.
        String questionType = voteQuestion.getM_strType();
        if (TextUtils.equals(questionType, "multi")) {
            questionTitle.setText("(多选题)" + voteQuestion.getM_strText());
            type = 2;
        } else if (TextUtils.equals(questionType, "single")) {
            type = 1;
            questionTitle.setText(voteQuestion.getM_strText());
        } else if (TextUtils.equals(questionType, "text")) {
            questionTitle.setText(voteQuestion.getM_strText());
        }
        Logger.e(voteQuestion.getM_strText());
        genseeOpotion = voteQuestion.getM_answers();
        Logger.e(genseeOpotion.size() + "***********");
        // The first question creates the adapter and its footer and attaches them. Later questions
        // reuse both, show the footer that the last submit hid, and clear the multi-select state
        // only when the new question is multi-choice.
        if (questionAdapter == null) {
            questionAdapter = new GenseeLiveQuestionAdapter(this, genseeOpotion);
            questionAdapter.setQuestionType(type);
            footerView = View.inflate(this, R.layout.item_live_question_bottom_layout, null);
            questionAdapter.addFooterView(footerView);
            questRecycle.setAdapter(questionAdapter);
        } else {
            questionAdapter.setQuestionType(type);
            if (type == 2) {
                questionAdapter.clearMultiSelectList();  //多选题设置需要重置多选数据
            }
            footerView.setVisibility(View.VISIBLE);
            questionAdapter.setNewData(genseeOpotion);
        }
        //提交
        submitAnswer(voteGroup);
        //选项条目Item点击事件
        questionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter tracks the selection by position. This listener is set again for
                // each question and replaces the previous one.
                questionAdapter.setSelectIndex(position);
            }
        });

    }

    /**
     * The footer listener is replaced each time, so it always submits the voteGroup now on screen.
     * With a selection, it hides the footer, shows the answers, stops adapter notifications,
     * writes the chosen answers into the first question and sends the whole group. Without a
     * selection it only shows a toast.
     */
    private void submitAnswer(final VoteGroup voteGroup) {
        //提交按钮点击事件
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否有选择答案
                if (questionAdapter.hasUserSelect()) {
                    footerView.setVisibility(View.INVISIBLE);
                    questionAdapter.setShowAnswer(true);
                    questionAdapter.setCanNotify(false);
                    //请求上报答案的接口
                    List<VoteAnswer> submitList = questionAdapter.getUserAnswer();
                    List<VoteQuestion> questionList = voteGroup.getM_questions();
                    VoteQuestion question = questionList.get(0);
                    question.setM_answers(submitList);
                    // Only a successful result swaps the panels back, posted to the UI thread; on
                    // failure this callback changes nothing.
                    rtSdk.voteSubmit(voteGroup, new OnTaskRet() {
                        @Override
                        public void onTaskRet(boolean b, int i, String s) {
                            if (b) {
                                getFragmentManager().popBackStack();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (questionLayout.isShown()) {
                                            questionLayout.setVisibility(View.GONE);
                                        }
                                        if (!pptLayout.isShown()) {
                                            pptLayout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }
                        }
                    });
                } else {
                    //提示信息
                    Toast.makeText(GenseeRtActivity.this, "请选择答案！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onVotePublishResult(VoteGroup voteGroup) {
        Logger.e("onVotePublishResult");

    }

    @Override
    public void onVoteSubmit(VoteGroup voteGroup) {
        // Keeps the first submitted question in memory; onDestroy persists it.
        List<VoteQuestion> m_questions = voteGroup.getM_questions();
        voteSubmitList = m_questions.get(0);

    }

    @Override
    public void onVoteDeadline(VoteGroup voteGroup) {
        // A deadline closes the question panel whether or not an answer was sent.
        Log.i("TAG", "==投票voteGroup终止，停止答题。==onVoteDeadline");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!pptLayout.isShown()) {
                    pptLayout.setVisibility(View.VISIBLE);
                }
                if (questionLayout.isShown()) {
                    questionLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onVotePostUrl(String s, long l) {
        Logger.e("onVotePostUrl");
    }

    /**
     * Card events are only logged here; card panel changes happen in RtonCardEnd.
     */
    @Override
    public void onCardPublish(Card card) {
        Logger.e("onCardPublish");
    }

    @Override
    public void onCardResultPublish(int i, int i1, int[] ints, int[] ints1) {
        Logger.e("onCardResultPublish");
    }

    @Override
    public void onCardSubmit(long l, int[] ints) {
        Logger.e("onCardSubmit");
    }

    @Override
    public void onCardEnd() {
        Logger.e("onCardEnd");
    }


}
