package MDS.Nodes.DLink.DCI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GetMessageTest {

	@Test
	public void getRequestIsFramedAndTurnsPassive() throws Exception {
		GetActiveMessage active = new GetActiveMessage(5, 0x12);
		byte[] bytes = active.getMessageByteArray();
		assertEquals('G', bytes[0]);
		assertEquals(13, bytes[bytes.length - 2]);
		assertEquals(10, bytes[bytes.length - 1]);
		assertTrue(active.isActiveMessage() && active.isGetMessage());

		Message passive = Message.toPassiveMessage(active);
		assertEquals('g', passive.getMessageByteArray()[0]);
		assertEquals(5, passive.getUnitAddress());
		assertEquals(0x12, ((GetMessage) passive).getRegister());
	}
}
