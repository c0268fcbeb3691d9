/*
 * Computes the walking distance and time between two locations and shows them beside an icon.
 * WalkingDistance turns the two Location coordinates into a great-circle distance in meters,
 * derives a formatted distance text and a duration text from it, and hands three composable slots
 * to Distance, which lays them out. Distance only arranges the slots, so all values and colors
 * come from the caller.
 */
package ui.compose.utility

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng
import com.welsavo.models.domain.Location
import com.google.maps.android.SphericalUtil
import app.icons.WalkingmanIcon
import app.theme.CitrusTheme
import theme.body
import theme.swatch10
import util2.formatDistance
import util2.formatDuration
import util2.timeForDistance

/**
 * Places the icon, an 8 dp gap, then time stacked above distance in a centered column; text in the
 * slots defaults to the theme body style in swatch10.
 */
@Composable
fun Distance(
    icon: @Composable () -> Unit,
    time: @Composable () -> Unit,
    distance: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        icon()

        Spacer(modifier = Modifier.width(8.dp))

        ProvideTextStyle(
            value = CitrusTheme.typography.body.copy(
                color = swatch10
            )
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                time()
                distance()
            }
        }
    }
}
/**
 * 步行距离
 * @param from 起始位置（经纬度）
 * @param to 目标位置（经纬度）
 */
@Composable
fun WalkingDistance(
    from: Location,
    to: Location,
    modifier: Modifier = Modifier,
    color: Color = swatch10
) {
    // Great-circle distance in meters; the keyed remember recomputes it only when from or to
    // changes.
    val meters by remember(from,to){
        derivedStateOf {
            SphericalUtil.computeDistanceBetween(
                LatLng(from.latitude,from.longitude),
                LatLng(to.latitude,to.longitude)
            )
        }
    }
    // Both texts are keyed on meters, so they are rebuilt only when the distance changes.
    val distance by remember(meters) {
        derivedStateOf {
            meters.formatDistance()
        }
    }
    val time by remember(meters) {
        derivedStateOf {
            // hours at 5000 m per hour, converted to milliseconds
            (5000.0.timeForDistance(meters) * 3600000).formatDuration()
        }
    }

    // The same color tints the icon and overrides both texts, replacing the swatch10 default from
    // Distance.
    Distance(
        icon = {
            Icon(
                WalkingmanIcon.getIcon,
                contentDescription = null,
                modifier = Modifier,
                tint = color
            )
        },
        time = {
            Text(
                text = time,
                color = color
            )
        },
        distance = {
            Text(
                text = distance,
                color = color
            )
        },
        modifier = modifier
    )
}
