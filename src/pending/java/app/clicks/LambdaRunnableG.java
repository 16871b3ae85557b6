/*
 * Runnable that acts on an InlineEditView by kind. It calls the static showSoftInput2 for kind 0
 * and updateFilters for any other kind, each given the view.
 */
package app.clicks;

public final class LambdaRunnableG implements Runnable {
    public final int actionType;
    public final InlineEditView target;

    public LambdaRunnableG(InlineEditView inlineEditView, int i) {
        this.actionType = i;
        this.target = inlineEditView;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                InlineEditView.showSoftInput2(this.target);
                return;
            default:
                InlineEditView.updateFilters(this.target);
                return;
        }
    }
}
