/*
 * Shows a result dialog for one team after a question round. It picks a five-slot or ten-slot
 * layout from the question list size, sets the team's result image and reward text from
 * classCampPK, marks the first avatar from signin, then gives each question slot an image from the
 * sign of its getQuestion value. The constructor only stores its inputs; views are looked up in
 * init, which onCreate calls after the dialog is created. Every image goes through setImage, so
 * the redorblue value given at construction decides whether the red or the blue drawable set is
 * used for all slots.
 */
package com.example.administrator.crossingschool.my.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.my.PublishEntity;
import com.example.administrator.crossingschool.util.levelUtil;

import java.util.List;

public class AnswerAnnouncementDialog extends Dialog {
    /**
     * Per-question entries. Its size picks the layout and each index maps to a fixed avatar slot;
     * init calls size() on it before anything else, so it must not be null.
     */
    private List<PublishEntity.Sign.EntityBean> myquestionList;
    /**
     * Only compared against zero in init: any value above zero marks the first avatar, zero or
     * below shows the raised hand.
     */
    private int signin = -1;
    private Boolean Distinguish = true;//是否小于等于5 默认为小于等于5
    /**
     * init handles only 0, 3 and 5, which map to setImage codes 5, 6 and 7 and put the same number
     * in the reward text; any other value leaves the team image and text as the layout defines
     * them.
     */
    private int classCampPK = 0;
    /**
     * Unboxed in setImage, so it must not be null when the dialog is created.
     */
    private Boolean redorblue;//红色为true 蓝色为false

    public AnswerAnnouncementDialog(@NonNull Context context, List<PublishEntity.Sign.EntityBean> myquestionList,
                                    int signin, int classCampPK, Boolean redorblue) {
        super(context);
        this.myquestionList = myquestionList;
        this.signin = signin;
        this.classCampPK = classCampPK;
        this.redorblue = redorblue;//红色为true 蓝色为false
        // Clears the window's default background so only what the layout itself draws is visible
        // around the dialog.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("TAG", "走到这里1");
        // init sets the content view, so no view can be looked up before this call.
        init();
    }

    public void init() {
        Log.e("TAG", "走到这里2");
        // Up to five questions fit the first layout; six or more switch to the second layout and
        // clear Distinguish so the ten-slot mapping below is used.
        if (myquestionList.size() <= 5) {
            setContentView(R.layout.activity_bjlive_publish_dialog);
        } else if (myquestionList.size() > 5) {
            Distinguish = false;
            setContentView(R.layout.activity_bjlive_publish_dialog2);
        }

        //设置队的图片和学分或U币
        TextView team_text = (TextView) findViewById(R.id.team_text);
        ImageView team_imageview = (ImageView) findViewById(R.id.team_imageview);
        // Example: classCampPK 3 with levelUtil.live true shows "+3U币" and setImage code 6; with
        // it false the text is "+3学分".
        if (classCampPK == 0) {
            if (levelUtil.live) {
                team_text.setText("+" + 0 + "U币");
            } else {
                team_text.setText("+" + 0 + "学分");
            }

            setImage(team_imageview, 5);
        } else if (classCampPK == 3) {
            if (levelUtil.live) {
                team_text.setText("+" + 3 + "U币");
            } else {
                team_text.setText("+" + 3 + "学分");
            }
            setImage(team_imageview, 6);
        } else if (classCampPK == 5) {
            if (levelUtil.live) {
                team_text.setText("+" + 5 + "U币");
            } else {
                team_text.setText("+" + 5 + "学分");
            }

            setImage(team_imageview, 7);
        }

        //设置第一颗头像：已签到为标记，否则为举手
        ImageView question_image1 = (ImageView) findViewById(R.id.question_image1);
        TextView question_text1 = (TextView) findViewById(R.id.question_text1);
        ImageView progress_close = (ImageView) findViewById(R.id.progress_close);
        // The close icon only dismisses the dialog; nothing is saved or returned.
        progress_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A positive signin sets the mark image (code 3) and leaves the first text as the layout
        // has it; otherwise the raised hand (code 2) is shown with a zero reward.
        if (signin > 0) {
            setImage(question_image1, 3);
        } else {
            setImage(question_image1, 2);
            question_text1.setText("+" + "0" + (levelUtil.live ? "U币" : "学分"));
        }

        if (myquestionList != null) {
            ImageView question_image;
            TextView question_text;
            if (Distinguish) {//如果5以内
                // Question i fills slot i+2, since slot 1 is reserved for the sign-in state.
                for (int i = 0; i < myquestionList.size(); i++) {
                    Log.e("TAG", "第" + i + "题");

                    question_image = null;
                    question_text = null;

                    if (i == 0) {
                        question_image = (ImageView) findViewById(R.id.question_image2);
                        question_text = (TextView) findViewById(R.id.question_text2);
                    } else if (i == 1) {
                        question_image = (ImageView) findViewById(R.id.question_image3);
                        question_text = (TextView) findViewById(R.id.question_text3);
                    } else if (i == 2) {
                        question_image = (ImageView) findViewById(R.id.question_image4);
                        question_text = (TextView) findViewById(R.id.question_text4);
                    } else if (i == 3) {
                        question_image = (ImageView) findViewById(R.id.question_image5);
                        question_text = (TextView) findViewById(R.id.question_text5);
                    } else if (i == 4) {
                        question_image = (ImageView) findViewById(R.id.question_image6);
                        question_text = (TextView) findViewById(R.id.question_text6);
                    }

                    int bparraynow = myquestionList.get(i).getQuestion();
                /*bparraynow==0 无标记
                bparraynow>0 标记
                bparraynow<0 举手
                */

                    if (bparraynow < 0 & question_image != null & question_text != null) {
                        setImage(question_image, 4);
                        question_text.setText("+" + "0" + (levelUtil.live ? "U币" : "学分"));
                    } else if (bparraynow == 0 & question_image != null & question_text != null) {
                        setImage(question_image, 1);
                        question_text.setText("+" + "0" + (levelUtil.live ? "U币" : "学分"));
                    } else if (bparraynow > 0 & question_image != null & question_text != null) {
                        setImage(question_image, 3);
                        question_text.setText("+" + "0" + (levelUtil.live ? "U币" : "学分"));
                    }
                }
            } else {
                // Indexes 0 to 4 use slots 2 to 6 as in the short layout, while 5 to 9 fill slots
                // 12 down to 8 in reverse, so index 7 lands in slot 10; an index of 10 or more
                // gets no views and the null checks below skip it.
                for (int i = 0; i < myquestionList.size(); i++) {
                    Log.e("TAG", "第" + i + "题");

                    question_image = null;
                    question_text = null;

                    if (i == 0) {
                        question_image = (ImageView) findViewById(R.id.question_image2);
                        question_text = (TextView) findViewById(R.id.question_text2);
                    } else if (i == 1) {
                        question_image = (ImageView) findViewById(R.id.question_image3);
                        question_text = (TextView) findViewById(R.id.question_text3);
                    } else if (i == 2) {
                        question_image = (ImageView) findViewById(R.id.question_image4);
                        question_text = (TextView) findViewById(R.id.question_text4);
                    } else if (i == 3) {
                        question_image = (ImageView) findViewById(R.id.question_image5);
                        question_text = (TextView) findViewById(R.id.question_text5);
                    } else if (i == 4) {
                        question_image = (ImageView) findViewById(R.id.question_image6);
                        question_text = (TextView) findViewById(R.id.question_text6);
                    } else if (i == 5) {
                        question_image = (ImageView) findViewById(R.id.question_image12);
                        question_text = (TextView) findViewById(R.id.question_text12);
                    } else if (i == 6) {
                        question_image = (ImageView) findViewById(R.id.question_image11);
                        question_text = (TextView) findViewById(R.id.question_text11);
                    } else if (i == 7) {
                        question_image = (ImageView) findViewById(R.id.question_image10);
                        question_text = (TextView) findViewById(R.id.question_text10);
                    } else if (i == 8) {
                        question_image = (ImageView) findViewById(R.id.question_image9);
                        question_text = (TextView) findViewById(R.id.question_text9);
                    } else if (i == 9) {
                        question_image = (ImageView) findViewById(R.id.question_image8);
                        question_text = (TextView) findViewById(R.id.question_text8);
                    }

                    int bparraynow = myquestionList.get(i).getQuestion();
                /*bparraynow==0 无标记
                bparraynow>0 标记
                bparraynow<0 举手
                */

                    if (bparraynow < 0 & question_image != null & question_text != null) {
                        setImage(question_image, 4);
                        question_text.setText("+" + "0" + (levelUtil.live ? "U币" : "学分"));
                    } else if (bparraynow == 0 & question_image != null & question_text != null) {
                        setImage(question_image, 1);
                        question_text.setText("+" + "0" + (levelUtil.live ? "U币" : "学分"));
                    } else if (bparraynow > 0 & question_image != null & question_text != null) {
                        setImage(question_image, 3);
                        question_text.setText("+" + "0" + (levelUtil.live ? "U币" : "学分"));
                    }
                }
            }
        }
    }

    //redorblue true 为红色 false为蓝色  imgint 1~4 为题目头像，5~7 为队的负、平、胜图片
    public void setImage(ImageView imageView, int imgint) {
        // Any code outside 1 to 7 leaves the view unchanged. Both colour branches follow the same
        // code order, so a code means the same state whichever team colour is shown.
        if (redorblue) {
            if (imgint == 1) {
                imageView.setImageResource(R.drawable.rf2);
            } else if (imgint == 2) {
                imageView.setImageResource(R.drawable.rp2);
            } else if (imgint == 3) {
                imageView.setImageResource(R.drawable.ry2);
            } else if (imgint == 4) {
                imageView.setImageResource(R.drawable.rw2);
            } else if (imgint == 5) {
                imageView.setImageResource(R.drawable.redfu1);
            } else if (imgint == 6) {
                imageView.setImageResource(R.drawable.redping1);
            } else if (imgint == 7) {
                imageView.setImageResource(R.drawable.redsheng1);
            }
        } else {
            if (imgint == 1) {
                imageView.setImageResource(R.drawable.bf2);
            } else if (imgint == 2) {
                imageView.setImageResource(R.drawable.bp2);
            } else if (imgint == 3) {
                imageView.setImageResource(R.drawable.by2);
            } else if (imgint == 4) {
                imageView.setImageResource(R.drawable.bw2);
            } else if (imgint == 5) {
                imageView.setImageResource(R.drawable.bluefu1);
            } else if (imgint == 6) {
                imageView.setImageResource(R.drawable.blueping1);
            } else if (imgint == 7) {
                imageView.setImageResource(R.drawable.bluesheng1);
            }
        }
    }
}
