package callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh listener of the page.
 */
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
