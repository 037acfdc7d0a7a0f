package app.items;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A list of ListItem rows; a tapped row's value goes to onItemClickListener when one is set. */
public abstract class ListItemAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public Function1<Object, Unit> onItemClickListener;
}
