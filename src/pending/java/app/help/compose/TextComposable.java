/*
 * Restart lambda for two text composables, where the constructor overload fixes which one runs.
 * The BulletPointItem overload sets classId 0 and calls HelpComposables.BulletPointContentView
 * again. The Modifier and String overload sets classId 1 and calls CharacterCountText again. The
 * shared $text and $textStyle fields hold different types per overload, so invoke casts them back
 * according to classId.
 */
package app.help.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.garmin.android.apps.dive.ui.common.compose.components.CharacterCountText;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextComposable implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final int classId;
    public final int $textLimit;
    public final Object $text;
    public final Object $textStyle;

    public TextComposable(BulletPointItem bulletPointItem, int textLimit, TextStyle textStyle, int changed, int defaults) {
        this.classId = 0;
        this.$text = bulletPointItem;
        this.$textLimit = textLimit;
        this.$textStyle = textStyle;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * In this overload $text holds the modifier and $textStyle holds the string, matching the
     * casts in the default branch.
     */
    public TextComposable(Modifier modifier, String str, int textLimit, int changed, int defaults) {
        this.classId = 1;
        this.$text = modifier;
        this.$textStyle = str;
        this.$textLimit = textLimit;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // $$default is passed through unchanged while $$changed gets bit 1 set, so the
                // callee sees the default-argument mask captured at construction.
                HelpComposables.BulletPointContentView((BulletPointItem) this.$text, this.$textLimit, (TextStyle) this.$textStyle, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
            default:
                CharacterCountText.CharacterCountText((Modifier) this.$text, (String) this.$textStyle, this.$textLimit, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
        }
    }
}
