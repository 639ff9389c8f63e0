/*
 * A Gson TypeToken subclass that carries the full generic type GameEvent<List<Levelup>,
 * List<EventData>>, so that loadGameEvent can parse the nested lists into those element types. The
 * owner field only holds the tracker that created the token.
 */
package com.renlara.gameEvent.tracking;

import com.google.gson.reflect.TypeToken;
import com.renlara.gameEvent.bean.EventData;
import com.renlara.gameEvent.bean.GameEvent;
import com.renlara.gameEvent.bean.Levelup;

import java.util.List;

class GameEventTypeToken extends TypeToken<GameEvent<List<Levelup>, List<EventData>>> {
    final EventTrackerBase owner;

    GameEventTypeToken(EventTrackerBase owner) {
        this.owner = owner;
    }
}
