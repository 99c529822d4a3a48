/*
 * Shows a full-width input dialog at the bottom of the screen for writing a comment or a reply,
 * prefilled with draft text and limited to 150 characters. Sending posts a ReplyTarget event with
 * the trimmed text, the comment type and the reply id, then clears the field and dismisses. Every
 * dismissal posts a LabelHolder2 event carrying the current trimmed text and hides the keyboard.
 * show() schedules ShowKeyboardRunnable2 on the main handler to focus the field and open the
 * keyboard 200 ms later.
 */
package com.hjq.tangNet.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.ui.dialog.comment.LabelHolder2;
import com.hjq.tangNet.ui.dialog.comment.ReplyTarget;

import app.handler.ThreadHandlers;

import org.greenrobot.eventbus.EventBus;

public class CommentInputDialog  extends Dialog{


    public  CommentInputDialog(@NonNull Context context, String text) {
        // Uses the defaults for a top-level comment: type 0, no reply name and reply id -1.
        this(context,text, 0,"",-1);
    }

    @Override
    public void show() {
        super.show();
        ThreadHandlers.getMainHandler().postDelayed(new ShowKeyboardRunnable2(this), 200);
    }

    /**
     * The field initializers run before this constructor body, so the values assigned here replace
     * them. initView reads these fields, so it has to be called last.
     */
    public CommentInputDialog(@NonNull Context context, String text, int commentType, String replyTo, int replayId) {
        super(context, R.style.PowerfulDialog);
        this.text = text;
        this.commentType = commentType;
        this.replyTo = replyTo;
        this.replyId = replayId;
        initView(context);
    }

    private String text;
    private final int commentType ;

    private String replyTo="";

    private int replyId=-1;

    public Context context;

     public View    rootView;

    EditText   inputEditText ;


    public void   initView(Context context){




        this.context=context;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_input, null);

        inputEditText = rootView.findViewById(R.id.editex);

        // A non-empty reply name changes the hint to a reply prompt addressed to that name.
        if(!TextUtils.isEmpty(replyTo)){
            inputEditText.setHint("回复 @"+replyTo);
        }

          if(!TextUtils.isEmpty(text)){
            inputEditText.setText(text);
          // Places the cursor after the prefilled text, and any exception thrown here is ignored.
          try {
              inputEditText.setSelection(text.length());
          }catch (Exception e){}
        }

        setContentView(rootView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.DialogBottomAnim);
        dialogWindow.setGravity(Gravity.BOTTOM);

        // Runs on every dismissal, including the one after send. In that case the field has just
        // been cleared, so LabelHolder2 carries an empty string.
        setOnDismissListener((v)->{

              String  curstr =inputEditText.getText().toString().trim();

            EventBus.getDefault().post(new LabelHolder2(curstr));

            InputMethodManager imm = getSystemService(InputMethodManager.class);
            imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        });
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
        findViewById(R.id.send).setOnClickListener( (v)->{
            String  curstr =inputEditText.getText().toString().trim();
            // Input that is blank or only whitespace is ignored, and the dialog stays open.
            if(TextUtils.isEmpty(curstr))
                return;
            EventBus.getDefault().post(new ReplyTarget(curstr,commentType,replyId));
            inputEditText.setText("");
            dismiss();
        });
     }

    /**
     * Looks up the service through the context stored by initView. ShowKeyboardRunnable2, in the
     * same package, also calls this method.
     */
    protected <T> T getSystemService(@NonNull Class<T> name) {
        return ContextCompat.getSystemService(context, name);
    }

}
