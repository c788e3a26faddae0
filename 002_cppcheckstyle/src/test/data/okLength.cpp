// A file of ten lines, within a limit of 10.
#include <iostream>

int main()
{
	std::cout << "short" << std::endl;
	return 0;
}

// end
