package com.garbemex.sleuth.model;

import com.codename1.io.Externalizable;
import com.codename1.io.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A single score entry of a player.
 */
public class Score implements Externalizable {
	
	public String playerName;
	public long points = 0;
	public long time = 0;
	public long rank = 0;
	
	public String mode;
	public String device;
	
	public Score() {
	}
	

	@Override
	public int getVersion() {
		return 1;
	}

	@Override
	public void externalize(DataOutputStream dos) throws IOException {
		Util.writeUTF(playerName, dos);
		dos.writeLong(points);
		dos.writeLong(time);
		dos.writeLong(rank);
		Util.writeUTF(mode, dos);
		Util.writeUTF(device, dos);		
	}

	@Override
	public void internalize(int version, DataInputStream di) throws IOException {
		playerName = Util.readUTF(di);
        points = di.readLong();
        time = di.readLong();
        rank = di.readLong();
        mode = Util.readUTF(di);
        device = Util.readUTF(di);
	}

	@Override
	public String getObjectId() {
		return "Score";
	}

}
