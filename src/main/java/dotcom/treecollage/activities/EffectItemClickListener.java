/*
 * Maps a click in the effects list to one of nineteen ImageEffects methods, each applied to the
 * editing activity's image view. Positions 0 through 18 select applyEffect0 through applyEffect18
 * in order; any other position does nothing.
 */
package dotcom.treecollage.activities;

import android.view.View;
import android.widget.AdapterView;

 class EffectItemClickListener implements android.widget.AdapterView.OnItemClickListener {
     /**
      * Activity whose imageView receives every effect; the field is read at click time, not
      * cached.
      */
     final  ImageEditingActivity activity;

     EffectItemClickListener(ImageEditingActivity imageeditingactivity) {
        super();
          this.activity = imageeditingactivity;
    }

    // The list position selects which effect is applied to the image view
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position 7, for example, fails the first seven tests and calls applyEffect7; the list
        // adapter must present effects in this same order, or a click applies a different effect.
        // Positions from 19 upward fall through every branch with no effect and no error.
        if(position == 0)
            ImageEffects.applyEffect0(this.activity.imageView);
        else
        if(position == 1)
            ImageEffects.applyEffect1(this.activity.imageView);
        else
        if(position == 2)
            ImageEffects.applyEffect2(this.activity.imageView);
        else
        if(position == 3)
            ImageEffects.applyEffect3(this.activity.imageView);
        else
        if(position == 4)
            ImageEffects.applyEffect4(this.activity.imageView);
        else
        if(position == 5)
            ImageEffects.applyEffect5(this.activity.imageView);
        else
        if(position == 6)
            ImageEffects.applyEffect6(this.activity.imageView);
        else
        if(position == 7)
            ImageEffects.applyEffect7(this.activity.imageView);
        else
        if(position == 8)
            ImageEffects.applyEffect8(this.activity.imageView);
        else
        if(position == 9)
            ImageEffects.applyEffect9(this.activity.imageView);
        else
        if(position == 10)
            ImageEffects.applyEffect10(this.activity.imageView);
        else
        if(position == 11)
            ImageEffects.applyEffect11(this.activity.imageView);
        else
        if(position == 12)
            ImageEffects.applyEffect12(this.activity.imageView);
        else
        if(position == 13)
            ImageEffects.applyEffect13(this.activity.imageView);
        else
        if(position == 14)
            ImageEffects.applyEffect14(this.activity.imageView);
        else
        if(position == 15)
            ImageEffects.applyEffect15(this.activity.imageView);
        else
        if(position == 16)
            ImageEffects.applyEffect16(this.activity.imageView);
        else
        if(position == 17)
            ImageEffects.applyEffect17(this.activity.imageView);
        else
        if(position == 18)
            ImageEffects.applyEffect18(this.activity.imageView);
    }
}
