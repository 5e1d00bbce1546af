/*
 * Extends the platform MediaController so that an optional support ActionBar is shown and hidden
 * along with the controller, and so that views queued in hiddenViews are set to GONE on the next
 * hide.
 */
package com.ixdatia.libijk.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MediaController;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;

import media.IMediaController;

public class AndroidMediaController extends MediaController implements IMediaController
{
	public ActionBar supportActionBar;

	public AndroidMediaController(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
		setup(context);
	}

	public final void setup(Context context)
	{
	}

	public ArrayList<View> hiddenViews = new ArrayList<>();

	@Override
	public void hide()
	{
		super.hide();
		if (supportActionBar != null)
			supportActionBar.hide();

		// Each queued view is hidden once, because the list is emptied afterward; views must be
		// added again before every hide that should affect them.
		for (View view : hiddenViews)
		{
			view.setVisibility(GONE);
		}
		hiddenViews.clear();
	}

	public void setSupportActionBar(ActionBar actionBar)
	{
		supportActionBar = actionBar;
		if (isShowing())
		{
			actionBar.show();
		} else
		{
			actionBar.hide();
		}
	}

	@Override
	public void show()
	{
		super.show();
		if (supportActionBar != null)
			supportActionBar.show();
	}
}
