package app.tsb.messaging

import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

/**
 * A row of a message section. MessageRowView renders a LiveMessage or a HistoricalMessage and
 * leaves its views as they were for any other kind.
 */
interface MessageSectionModel : RecyclerModel
