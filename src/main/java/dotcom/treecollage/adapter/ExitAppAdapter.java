package dotcom.treecollage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.f_2;

import dotcom.treecollage.R;

import java.util.List;

/**
 * Promoted apps: each app's icon, loaded from its link, and its name. The three lists run in step.
 */
public class ExitAppAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> appLinks;
    private final List<String> appNames;
    private final List<String> iconLinks;

    public ExitAppAdapter(Context context, List<String> appLinks, List<String> appNames, List<String> iconLinks) {
        this.context = context;
        this.appLinks = appLinks;
        this.appNames = appNames;
        this.iconLinks = iconLinks;
    }

    @Override
    public int getCount() {
        return appNames.size();
    }

    @Override
    public Object getItem(int position) {
        return appLinks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_app, parent, false);
        ((TextView) cell.findViewById(R.id.tv_AppName)).setText(appNames.get(position));
        f_2.b(context).a(iconLinks.get(position)).a((ImageView) cell.findViewById(R.id.iv_AppIcon));
        return cell;
    }
}
