// A stand-in for uCrop's UCropActivity (uCrop is served only by JitPack, not Maven Central): the app only names it as the target
// class of the intent that carries the crop options; the crop itself runs in a UCropFragment that the app adds to its own screen.
package com.yalantis.ucrop;

import androidx.appcompat.app.AppCompatActivity;

public class UCropActivity extends AppCompatActivity {
}
