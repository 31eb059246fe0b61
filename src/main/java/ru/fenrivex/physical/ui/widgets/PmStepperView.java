package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Shows which step of a several-step screen (create, sign, done) the user is on: its children
 * are the steps' marks, and those up to the current step are selected.
 */
public class PmStepperView extends LinearLayout {

    private int currentStep;

    public PmStepperView(Context context) {
        super(context);
    }

    public PmStepperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PmStepperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateMarks();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int step) {
        currentStep = Math.max(0, step);
        updateMarks();
    }

    public void nextStep() {
        setCurrentStep(currentStep + 1);
    }

    public void previousStep() {
        setCurrentStep(currentStep - 1);
    }

    private void updateMarks() {
        for (int i = 0, count = getChildCount(); i < count; i++) {
            getChildAt(i).setSelected(i <= currentStep);
        }
    }
}
