/*
 * Turns a response's "pools" array into PoolItem objects and hands the whole list to
 * ManagePoolFragment.populateList. Mode 0 ignores the response, and error and failure callbacks do
 * nothing.
 */
package app.pool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.LoginListener;
import app.api.ServerApi;
import net.RequestError;

public final class LeaderboardResponseHandler implements LoginListener 
{
	public final int mode;
	public final ManagePoolFragment poolFragment;
	
	public LeaderboardResponseHandler(ManagePoolFragment fragment, int type)
    {
    	mode = type;
    	poolFragment = fragment;
    }

	@Override
	public final void onError2(RequestError error) 
	{
	}

	@Override
	public final void onResponse(JSONObject response)
	{
		switch (mode)
		{
		case 0:
		{
			break;
		}
		default:
			try
			{
				// A response without "pools" leaves the fragment's list untouched.
				if(response.has("pools"))
				{
					ArrayList<PoolItem> items = new ArrayList<>();
					JSONArray jsonArray = response.getJSONArray("pools");
					for(int i = 0; i < jsonArray.length(); i++)
					{
						JSONObject c = jsonArray.getJSONObject(i);
						// Keys b, n, c, r, ca, vp, e and l are required and throw if absent.
						// Colours, q (default -1) and a (default false) fall back.
						PoolItem item = new PoolItem(c.getInt("b"), c.getString("n"), c.getInt("c"), c.getInt("r"), c.getInt("ca"), c.getInt("vp"),
								c.getBoolean("e"), c.getBoolean("l"), c.optString("frc", "#2C94C6"), c.optString("bac", "#90cbf9"), c.optString("boc", "#2E445E"), c.optString("tec", "#FFFFFF"), c.optInt("q", -1), c.optBoolean("a", false));
						
						items.add(item);
					}

					poolFragment.populateList(items);
				}
			}
			catch (JSONException e)
			{
				// A single bad entry aborts the loop, so populateList is not called and nothing is
				// shown; the error text is reported instead.
				ServerApi.sendErrorReport(new StringBuilder("JSONException on data=leaderboard ").append(e.getMessage()).toString());
			}
		}
	}

	@Override
	public final void onFailure2(String message) 
	{
	}
}
