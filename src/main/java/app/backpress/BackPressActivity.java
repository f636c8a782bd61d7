package app.backpress;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity whose close button is wired to the shared click handler (app.ui.base.ClickHandler,
 * default branch), which goes back exactly as the system back key does.
 */
public abstract class BackPressActivity extends AppCompatActivity {
}
