package app.core.common.helper;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a submit view enabled only while a rule over the form's inputs holds: the rule is
 * checked when the validator is built and again after every text change of an input.
 * <p>
 * Screens write the same chain under several names: {@code addInput / input / addEditText /
 * addView} add an input, {@code setSubmitView / button / addTrigger / setMainView} name the
 * submit view, {@code setCondition / setChecker / rule / addRule / setListener} give the rule,
 * {@code build / start / apply / validate} start watching.
 */
public final class InputValidator implements TextWatcher {

    /** The rule: true when the submit view may be used. */
    public interface OnInputChangeListener {
        boolean onInputChange(InputValidator validator);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder of(Activity activity) {
        return new Builder(activity);
    }

    private final List<TextView> inputs;
    private final View submitView;
    private final OnInputChangeListener listener;

    private InputValidator(Builder builder) {
        this.inputs = builder.inputs;
        this.submitView = builder.submitView;
        this.listener = builder.listener;
        for (TextView input : inputs) {
            input.addTextChangedListener(this);
        }
        notifyInputChanged();
    }

    /** Checks the rule now and enables or disables the submit view to match. */
    public boolean notifyInputChanged() {
        boolean valid = listener == null || listener.onInputChange(this);
        if (submitView != null) {
            submitView.setEnabled(valid);
        }
        return valid;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        notifyInputChanged();
    }

    public static final class Builder {

        private final List<TextView> inputs = new ArrayList<>();
        private View submitView;
        private OnInputChangeListener listener;

        private Builder(Activity activity) {
        }

        public Builder addInput(TextView view) {
            inputs.add(view);
            return this;
        }

        public Builder input(TextView view) {
            return addInput(view);
        }

        public Builder addEditText(TextView view) {
            return addInput(view);
        }

        public Builder addView(TextView view) {
            return addInput(view);
        }

        public Builder setSubmitView(View view) {
            this.submitView = view;
            return this;
        }

        public Builder button(View view) {
            return setSubmitView(view);
        }

        public Builder addTrigger(View view) {
            return setSubmitView(view);
        }

        public Builder setMainView(View view) {
            return setSubmitView(view);
        }

        public Builder setCondition(OnInputChangeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setChecker(OnInputChangeListener listener) {
            return setCondition(listener);
        }

        public Builder rule(OnInputChangeListener listener) {
            return setCondition(listener);
        }

        public Builder addRule(OnInputChangeListener listener) {
            return setCondition(listener);
        }

        public Builder setListener(OnInputChangeListener listener) {
            return setCondition(listener);
        }

        public InputValidator build() {
            return new InputValidator(this);
        }

        public InputValidator start() {
            return build();
        }

        public InputValidator apply() {
            return build();
        }

        public InputValidator validate() {
            return build();
        }
    }
}
